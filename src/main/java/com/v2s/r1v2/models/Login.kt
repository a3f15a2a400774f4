/*
 * A login reply: status and message, access token, member id, the user's name and mobile, company
 * contact details, logo, agent code and API key.
 */
package com.v2s.r1v2.models

/** The session a login opens. */
class Login {
    var status: Int = 0
    var msg: String = ""
    var accessToken: String = ""
    var memberId: String = ""
    var name: String = ""
    var mobile: String = ""
    var companyEmail: String = ""
    var company: String = ""
    var companyMobile: String = ""
    var companyAddress: String = ""
    var logo: String = ""
    var agentCode: String = ""
    var apiKey: String = ""
}
