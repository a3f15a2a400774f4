/*
 * One statement row: date, type, amount and narration, all strings.
 */
package com.v2s.r1v2.aeps.models

class Transaction {
    var date: String = ""
    var txnType: String = ""
    var amount: String = ""
    var narration: String = ""
}
