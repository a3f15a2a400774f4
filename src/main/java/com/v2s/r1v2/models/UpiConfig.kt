/*
 * A status, a message and one order's results. The client reference and order ids are non-null
 * strings; the customer, callback, type, key, reference and gateway fields are nullable.
 * upiResults and callbackUrl are read-only from Kotlin code.
 */
package com.v2s.r1v2.models

class UpiConfig {
    var status: Int = 0
    var msg: String = ""
    val upiResults: UpiResults = UpiResults()

    class UpiResults {
        val callbackUrl: String? = null
        var clientReferenceId: String = ""
        var orderId: String = ""
        var customerEmailId: String? = null
        var customerMobile: String? = null
        var customerName: String? = null
        var orderCallBackUrl: String? = null
        var orderType: String? = null
        var callbackStatus: String? = null
        var orderKey: String? = null
        var orderReferenceId: String? = null
        var paymentGateway: String? = null
    }
}
