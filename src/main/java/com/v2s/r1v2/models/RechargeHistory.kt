/*
 * One recharge row: orderID is an Int, and the rest, amount included, are strings.
 */
package com.v2s.r1v2.models

class RechargeHistory {
    var orderID: Int = 0
    var mobile: String = ""
    var operatorName: String = ""
    var amount: String = ""
    var status: String = ""
    var date: String = ""
    var transactionId: String = ""
}
