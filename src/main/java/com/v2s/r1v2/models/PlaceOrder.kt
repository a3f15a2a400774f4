package com.v2s.r1v2.models

/** The e-commerce order, sent as the "formobj" part. */
class PlaceOrder {
    var serviceId: Int = 0
    var operatorId: Int = 0
    var productQuantity: String = "1"
    var amount: Int = 0
    var mobile: String? = null
    var email: String? = null
    var JSONData: String = ""
}
