/*
 * One member row. It is Serializable, so it can go into a Bundle or Intent extra. name, memID and
 * mobile are non-null strings, the other text fields are nullable, and minbal and balance are
 * floats that start at zero.
 */
package com.v2s.r1v2.models

import java.io.Serializable

class MemberReport : Serializable {
    var name: String = ""
    var memID: String = ""
    var mobile: String = ""
    var email: String? = null
    var gender: String? = null
    var age: String? = null
    var company: String? = null
    var state: String? = null
    var city: String? = null
    var address1: String? = null
    var panNumber: String? = null
    var nameOnPANCard: String? = null
    var userId: String? = null
    var status: String? = null
    var sponsorId: String? = null
    var column1: String? = null
    var capping: String? = null
    var post: String? = null
    var minbal: Float = 0f
    var balance: Float = 0f
}
