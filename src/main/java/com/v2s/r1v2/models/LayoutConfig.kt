/*
 * A keyName, a required flag, and inputLength held as a string, not a number.
 */
package com.v2s.r1v2.models

class LayoutConfig {
    var keyName: String = ""
    var inputValueRequired: Boolean = false
    var inputLength: String = "0"
}
