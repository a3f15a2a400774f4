package com.applandeo.materialcalendarview

import android.app.DatePickerDialog
import android.content.Context
import com.applandeo.materialcalendarview.utils.CalendarProperties
import java.util.Calendar

/**
 * Stand-in for the Applandeo Material-Calendar-View date picker (the served version needs newer
 * androidx libraries than this build links): the platform's date dialog, one day at a time,
 * handing the picked day to the listener.
 */
class DatePicker(private val context: Context, private val properties: CalendarProperties) {
    fun show() {
        val start = properties.calendar
        DatePickerDialog(context, { _, year, month, day ->
            val picked = Calendar.getInstance()
            picked.set(year, month, day)
            properties.onSelectDateListener?.onSelect(listOf(picked))
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH)).show()
    }
}
