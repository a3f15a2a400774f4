/*
 * A status with nullable URL and MSG strings.
 */
package com.v2s.r1v2.models

class Dmt {
    var status: Int = 0
    var URL: String? = null
    var MSG: String? = null
}
