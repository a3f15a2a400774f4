package com.v2s.r1v2.models

/** The UPI order history: the orders by status key, "0" holding the list. */
class UpiOrderHistoryResponse<T> {
    var status: Int = 0
    var data: List<T> = ArrayList()
    var userOrderSta: Map<String, UpiOrders> = HashMap()

    class UpiOrders {
        var upiList: ArrayList<UpiHistory> = ArrayList()
    }
}
