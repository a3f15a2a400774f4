package com.v2s.r1v2.models

import java.io.Serializable

class EKycStatus : Serializable {
    var status: Int = 0
    var textHeader: String? = null
}
