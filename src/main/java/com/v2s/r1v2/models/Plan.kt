/*
 * One plan's amount, validity and description, all strings.
 */
package com.v2s.r1v2.models

class Plan {
    var amount: String = ""
    var validity: String = ""
    var description: String = ""
}
