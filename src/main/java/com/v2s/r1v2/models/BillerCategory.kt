/*
 * A biller's id, category and description, with its list of InputObject entries.
 */
package com.v2s.r1v2.models

class BillerCategory {
    var billerId: Int = 0
    var billerCategory: String = ""
    var categoryDescription: String = ""
    var inputObjects: ArrayList<InputObject> = ArrayList()
}
