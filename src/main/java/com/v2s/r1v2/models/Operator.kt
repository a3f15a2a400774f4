/*
 * An operator's display name and its opCode, both strings.
 */
package com.v2s.r1v2.models

class Operator {
    var operatorName: String = ""
    var opCode: String = ""
}
