/*
 * One ad: source type, source, title and image links; it is Serializable.
 */
package com.v2s.r1v2.models

import java.io.Serializable

class AdsItem : Serializable {
    var srcType: String = ""
    var src: String = ""
    var title: String = ""
    var imageLinks: List<String> = ArrayList()
}
