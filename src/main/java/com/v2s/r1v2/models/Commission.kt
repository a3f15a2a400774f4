/*
 * One commission row: operator name, opType and commission, all strings.
 */
package com.v2s.r1v2.models

class Commission {
    var operatorName: String = ""
    var opType: String = ""
    var commission: String = ""
}
