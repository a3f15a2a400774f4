/*
 * Account details: bank, number, IFSC, holder and type, all nullable.
 */
package com.v2s.r1v2.models

class BankDetails {
    var bankName: String? = null
    var accountNo: String? = null
    var IFSC: String? = null
    var accountName: String? = null
    var accountType: String? = null
}
