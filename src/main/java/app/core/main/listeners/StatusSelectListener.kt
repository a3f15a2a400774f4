package app.core.main.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.EComReportActivity
import com.v2s.r1v2.utils.STATUS_FILTERS
import com.v2s.storenetapp.R

/**
 * Takes the status picked for the e-commerce report; the view tag is its index in STATUS_FILTERS.
 */
class StatusSelectListener(
        val activity: EComReportActivity,
        val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(v: View?) {
        val status = STATUS_FILTERS[v?.tag as Int]
        activity.statusId = status.value.toInt()
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(status.text)
        bottomSheet.dismiss()
    }
}
