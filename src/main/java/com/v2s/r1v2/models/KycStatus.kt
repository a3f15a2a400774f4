/*
 * A status and an Int isKYC, with optional mobile, PAN, message, retailer and alert.
 */
package com.v2s.r1v2.models

class KycStatus {
    var status: Int = 0
    var isKYC: Int = 0
    var mobile: String? = null
    var pancard: String? = null
    var msg: String? = null
    var retailer: String? = null
    var alert: String? = null
}
