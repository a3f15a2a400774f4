package com.v2s.r1v2.models

import java.io.Serializable

/** The balance, a member's balance, or a UPI order's landing page. */
class Balance : Serializable {
    var status: Int? = null
    var balance: String = ""
    var companyNews: String = ""
    var isAppOut: Boolean = false
    var message: String? = null
}
