/*
 * A status and a Config, plus three alerts, each an enabled flag with HTML text, all preset to
 * defaults.
 */
package com.v2s.r1v2.models

class AppConfiguration {
    var status: Int = 0
    var config: Config = Config()
    var v2sAlertRetailer: Alert = Alert()
    var v2sAlertDistributor: Alert = Alert()
    var v2sAlertMaster: Alert = Alert()

    class Alert {
        var isEnabled: Boolean = false
        var html: String = ""
    }
}
