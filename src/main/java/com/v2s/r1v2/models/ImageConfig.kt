package com.v2s.r1v2.models

/** A dashboard tile; its key is the tag the menu click listener handles. */
class ImageConfig(
    var isHidden: Boolean = false,
    var key: String = "",
    var icon: String = "",
    var name: String = "",
    var isRemote: Boolean = false
)
