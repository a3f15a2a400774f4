/*
 * Three sections. Each has a title and a mutable list of ImageConfig tiles, and each starts as an
 * empty Section.
 */
package com.v2s.r1v2.models

/** The dashboard's sections, read from assets/dashboard.json. */
class DashboardItems {
    var features: Section = Section()
    var services: Section = Section()
    var utilities: Section = Section()

    class Section {
        var title: String = ""
        var items: MutableList<ImageConfig> = ArrayList()
    }
}
