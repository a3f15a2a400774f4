/*
 * A flat copy of the fields that PidData yields for a capture. iCount and pCount are Ints here,
 * where PidData keeps them as strings.
 */
package com.v2s.r1v2.aeps.models

/** The fingerprint capture, flattened from the RD service's PID data. */
class CaptureResponse {
    var errCode: String? = null
    var errInfo: String? = null
    var fCount: String? = null
    var fType: String? = null
    var nmPoints: String? = null
    var qScore: String? = null
    var iCount: Int = 0
    var iType: String? = null
    var pCount: Int = 0
    var pType: String? = null
    var dpID: String? = null
    var rdsID: String? = null
    var rdsVer: String? = null
    var dc: String? = null
    var mi: String? = null
    var mc: String? = null
    /**
     * sysid is the only String here that is not nullable.
     */
    var sysid: String = ""
    var ci: String? = null
    var sessionKey: String? = null
    var hmac: String? = null
    var pidDatatype: String? = null
    var piddata: String? = null
}
