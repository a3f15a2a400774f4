/*
 * Holds one bank's name, branch address and account number as strings.
 */
package com.v2s.r1v2.models

class Bank {
    var bankName: String = ""
    var branchAddress: String = ""
    var accountNo: String = ""
}
