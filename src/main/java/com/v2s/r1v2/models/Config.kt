/*
 * A link with its icon and name, and an ad block: an Int isEnabled and an AdsItem list.
 */
package com.v2s.r1v2.models

class Config {
    var wApps: WApps = WApps()
    var ad: Ad = Ad()

    class WApps {
        var wAppsURL: String = ""
        var wAppsURLIcon: String = ""
        var wAppsURLIconName: String = ""
    }

    class Ad {
        var isEnabled: Int = 0
        var items: List<AdsItem> = ArrayList()
    }
}
