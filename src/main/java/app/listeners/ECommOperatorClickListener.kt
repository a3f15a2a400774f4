/*
 * Handles an operator pick on the e-commerce screen. The row tag indexes operatorsFiltered, the
 * pick becomes selectedOperator, its name fills the operator field and the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.ECommActivity
import com.v2s.storenetapp.R

class ECommOperatorClickListener(
        val activity: ECommActivity,
        val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(v: View?) {
        // This indexes operatorsFiltered, not operators, so the tag must be a position in the
        // filtered list.
        activity.selectedOperator = activity.operatorsFiltered[v?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator)
                .setText(activity.selectedOperator?.operatorName)
        bottomSheet.dismiss()
    }
}
