/*
 * One UPI order row: order and client ids, amount, status and date.
 */
package com.v2s.r1v2.models

class UpiHistory {
    var orderId: String = ""
    var clientReferenceId: String = ""
    var amount: String = ""
    var status: String = ""
    var date: String = ""
}
