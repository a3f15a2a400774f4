/*
 * One input's id, paramName and value, each of them nullable.
 */
package com.v2s.r1v2.models

class InputObject {
    var id: String? = null
    var paramName: String? = null
    var value: String? = null
}
