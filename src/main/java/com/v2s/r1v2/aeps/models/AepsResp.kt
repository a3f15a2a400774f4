package com.v2s.r1v2.aeps.models

import java.io.Serializable

/** An AEPS transaction's result; arrData holds the statement rows as a JSON string. */
class AepsResp : Serializable {
    var status: Int = 0
    var isAppOut: Boolean = false
    var msg: String = ""
    var refNo: String? = null
    var balance: Double = 0.0
    var arrData: String = ""
}
