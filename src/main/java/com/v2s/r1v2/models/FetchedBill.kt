/*
 * Bill details as strings, with only status nullable. billerResponse groups three name-value
 * fields. Each is preset to an empty Field, so it is still non-null when the JSON leaves it out.
 */
package com.v2s.r1v2.models

class FetchedBill {
    var status: String? = null
    var message: String = ""
    var billAmount: String = ""
    var customerName: String = ""
    var requestId: String = ""
    var dueDate: String = ""
    var billDate: String = ""
    var source: String = ""
    var billerResponse: BillerResponse = BillerResponse()

    class BillerResponse {
        var field1: Field = Field()
        var fieldb6: Field = Field()
        var fieldb3: Field = Field()
    }

    class Field {
        var paramName: String = ""
        var paramValue: String = ""
    }
}
