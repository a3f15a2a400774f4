package com.v2s.r1v2.models

import com.google.gson.JsonElement
import com.google.gson.JsonNull

/** The envelope of most calls; dataList holds the rows, parsed by each caller. */
class BaseResponse {
    var status: Int = 0
    var msg: String = ""
    var message: String = ""
    var isAppOut: Boolean = false
    var dataList: JsonElement = JsonNull.INSTANCE
    var billerCategories: ArrayList<BillerCategory> = ArrayList()
    var billersList: List<BBPSReport> = ArrayList()
}
