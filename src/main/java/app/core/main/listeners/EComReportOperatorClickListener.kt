package app.core.main.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.EComReportActivity
import com.v2s.storenetapp.R

/**
 * Takes the operator picked for the e-commerce report; the view tag is its index in
 * operatorsFiltered.
 */
class EComReportOperatorClickListener(
        val activity: EComReportActivity,
        val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(v: View?) {
        val operator = activity.operatorsFiltered[v?.tag as Int]
        activity.operatorId = operator.operatorID
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText(operator.operatorName)
        bottomSheet.dismiss()
    }
}
