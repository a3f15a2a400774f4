/*
 * Wraps one banner's source string, which is the class's only field.
 */
package com.v2s.r1v2.models

class Banners {
    var src: String = ""
}
