/*
 * Handles an operator pick on the prepaid screen. The tag indexes operators, and the operator's
 * name and opCode are stored as operator and plan. Plan visibility is updated, the field shows the
 * name and the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.PrepaidActivity
import com.v2s.storenetapp.R

class PrepaidOperatorClickListener(val activity: PrepaidActivity,
                                   val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(v: View?) {
        val operator = activity.operators[v?.tag as Int]
        activity.operator = operator.operatorName
        activity.plan = operator.opCode
        // This runs after operator and plan are set, so the visibility update sees the new pick.
        activity.updatePlansVisibility()
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText(activity.operator)
        bottomSheet.dismiss()
    }
}
