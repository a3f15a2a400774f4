/*
 * One AEPS report row: order id, amount, status and date, all strings.
 */
package com.v2s.r1v2.models

class AepsReport {
    var orderId: String = ""
    var amount: String = ""
    var status: String = ""
    var date: String = ""
}
