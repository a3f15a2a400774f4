/*
 * Pairs a fingerprint CaptureResponse with the device string for e-KYC.
 */
package com.v2s.r1v2.aeps.models

class EKycRequest {
    var captureResponse: CaptureResponse? = null
    var device: String = ""
}
