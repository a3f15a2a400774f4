/*
 * Carries one AEPS transaction: the capture, customer, device, amount, type, bank, location and
 * the login pair.
 */
package com.v2s.r1v2.aeps.models

class AepsRequestModel {
    var captureResponse: CaptureResponse? = null
    var aadhaar: String = ""
    var mobile: String = ""
    var device: String = ""
    var amount: Int = 0
    var type: Int = 0
    var bank: String = ""
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var username: String = ""
    var password: String = ""
}
