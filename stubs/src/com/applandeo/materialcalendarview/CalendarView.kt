package com.applandeo.materialcalendarview

/** Stand-in for Applandeo's calendar types (see DatePicker). */
object CalendarView {
    const val ONE_DAY_PICKER = 1
}
