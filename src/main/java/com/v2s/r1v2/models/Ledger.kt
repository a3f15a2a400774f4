/*
 * One ledger row: date and description, with credit, debit and balance as doubles.
 */
package com.v2s.r1v2.models

class Ledger {
    var date: String = ""
    var description: String = ""
    var credit: Double = 0.0
    var debit: Double = 0.0
    var balance: Double = 0.0
}
