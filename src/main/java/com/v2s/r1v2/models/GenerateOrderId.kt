/*
 * A status Int and a msg string from one reply.
 */
package com.v2s.r1v2.models

class GenerateOrderId {
    var status: Int = 0
    var msg: String = ""
}
