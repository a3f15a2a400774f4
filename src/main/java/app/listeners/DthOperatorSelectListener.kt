package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.DTHActivity
import com.v2s.storenetapp.R

/**
 * Takes the DTH operator picked in the sheet (the view tag is its index in operators) and shows
 * the customer-info and plans links when the number allows.
 */
class DthOperatorSelectListener(val activity: DTHActivity, val bottomSheet: BottomSheetDialog) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        val operator = activity.operators[v?.tag as Int]
        activity.operator = operator.operatorName
        activity.plan = operator.opCode
        activity.updatePlanVisibility()
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText(activity.operator)
        bottomSheet.dismiss()
    }
}
