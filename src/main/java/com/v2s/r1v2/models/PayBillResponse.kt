/*
 * Payment status and response strings with an optional message.
 */
package com.v2s.r1v2.models

class PayBillResponse {
    var trasactionstatus: String = ""
    var paymentResponse: String = ""
    var message: String? = null
}
