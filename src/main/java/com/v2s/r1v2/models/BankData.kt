/*
 * One bank: a nullable bankName and a non-null iINNo string.
 */
package com.v2s.r1v2.models

class BankData {
    var bankName: String? = null
    var iINNo: String = ""
}
