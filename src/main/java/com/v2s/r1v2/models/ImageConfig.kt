package com.v2s.r1v2.models

/**
 * A dashboard tile; its key is the tag the menu click listener handles. A local icon is the app's
 * own, any other is loaded from its URL.
 */
class ImageConfig(
    var isLocalIcon: Boolean = true,
    var key: String = "",
    var icon: String = "",
    var name: String = "",
    var isEnabled: Boolean = true
)
