package com.v2s.r1v2.models

/** The back end's host for the company, returned by the domain lookup. */
class Domain {
    var status: Int = 0
    var domain: String = ""
    var msg: String = ""
}
