/*
 * A Boolean status with a list of BankData entries, empty by default.
 */
package com.v2s.r1v2.models

class AepsBankResponse {
    var status: Boolean = false
    var aepsBanks: List<BankData> = ArrayList()
}
