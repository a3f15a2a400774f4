package com.applandeo.materialcalendarview.listeners

import java.util.Calendar

/** Stand-in for Applandeo's date-selection callback (see DatePicker). */
fun interface OnSelectDateListener {
    fun onSelect(calendar: List<Calendar>)
}
