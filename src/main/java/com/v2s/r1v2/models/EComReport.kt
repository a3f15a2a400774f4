/*
 * One order row: id, service, operator, amount, status and date, all strings.
 */
package com.v2s.r1v2.models

class EComReport {
    var orderId: String = ""
    var serviceName: String = ""
    var operatorName: String = ""
    var amount: String = ""
    var status: String = ""
    var date: String = ""
}
