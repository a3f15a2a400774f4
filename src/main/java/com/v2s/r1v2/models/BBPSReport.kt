/*
 * One bill-payment row: order, biller, consumer number, amount, status and date.
 */
package com.v2s.r1v2.models

class BBPSReport {
    var orderId: String = ""
    var billerName: String = ""
    var consumerNumber: String = ""
    var amount: String = ""
    var status: String = ""
    var date: String = ""
}
