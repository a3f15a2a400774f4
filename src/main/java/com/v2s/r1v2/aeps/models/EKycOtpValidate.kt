/*
 * Pairs the typed OTP with the device string for one check.
 */
package com.v2s.r1v2.aeps.models

class EKycOtpValidate {
    var otp: String = ""
    var device: String = ""
}
