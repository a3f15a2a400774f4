/*
 * One fund request row: id, amount, mode, bank, date, status and remark as strings.
 */
package com.v2s.r1v2.models

class FundReport {
    var requestId: String = ""
    var amount: String = ""
    var paymentMode: String = ""
    var bankName: String = ""
    var date: String = ""
    var status: String = ""
    var remark: String = ""
}
