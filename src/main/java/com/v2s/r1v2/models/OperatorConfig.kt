/*
 * Two nullable JSON strings, two notification Ints and a file count.
 */
package com.v2s.r1v2.models

class OperatorConfig {
    var parameterJSON: String? = null
    var filesJSON: String? = null
    var emailNotification: Int = 0
    var mobileNotification: Int = 0
    var noOfFiles: Int = 0
}
