/*
 * Operator id, name, service id and amount, all with defaults; it is Serializable.
 */
package com.v2s.r1v2.models

import java.io.Serializable

class OperatorList(
    var operatorID: Int = 0,
    var operatorName: String = "",
    var serviceID: Int = 0,
    var amount: Int = 0
) : Serializable
