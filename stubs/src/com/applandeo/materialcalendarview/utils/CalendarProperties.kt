package com.applandeo.materialcalendarview.utils

import android.content.Context
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import java.util.Calendar

/** Stand-in for Applandeo's picker settings (see DatePicker): the colours are not used. */
class CalendarProperties(val context: Context) {
    var calendarType: Int = 0
    var onSelectDateListener: OnSelectDateListener? = null
    var calendar: Calendar = Calendar.getInstance()
    var headerColor: Int = 0
    var selectionColor: Int = 0
    var dialogButtonsColor: Int = 0
    var abbreviationsBarColor: Int = 0
    var abbreviationsLabelsColor: Int = 0
}
