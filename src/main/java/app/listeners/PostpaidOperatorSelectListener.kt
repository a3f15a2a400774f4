package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.PostpaidActivity
import com.v2s.storenetapp.R

/**
 * Takes the postpaid operator picked in the sheet; the view tag is its index in operators.
 */
class PostpaidOperatorSelectListener(val activity: PostpaidActivity, val bottomSheet: BottomSheetDialog) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        val operator = activity.operators[v?.tag as Int]
        activity.operatorName = operator.operatorName
        activity.operatorId = operator.opCode
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText(operator.operatorName)
        bottomSheet.dismiss()
    }
}
