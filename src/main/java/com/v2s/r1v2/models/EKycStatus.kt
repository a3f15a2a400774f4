package com.v2s.r1v2.models

import java.io.Serializable

/** The retailer's AEPS onboarding: manual KYC and e-KYC, each 1 when done. */
class EKycStatus : Serializable {
    var status: Int = 0
    var isKYC: Int = 0
    var isEKYC: Int = 0
    var textHeader: String? = null
}
