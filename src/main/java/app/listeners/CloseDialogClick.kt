/*
 * Resets the DTH recharge form on click: empties the operator, amount and number fields, clears
 * the matching activity values, then dismisses the recharge dialog.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.v2s.r1v2.activities.DTHActivity
import com.v2s.storenetapp.R

/** Clears the DTH recharge form and closes its dialog. */
class CloseDialogClick(val activity: DTHActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText("")
        activity.findViewById<TextInputEditText>(R.id.etAmount).setText("")
        activity.findViewById<TextInputEditText>(R.id.etNumber).setText("")
        // Both the field text and the activity's copies are cleared, so neither keeps the previous
        // recharge's values.
        activity.number = ""
        activity.amount = ""
        activity.operator = ""
        activity.rechargeDialog.dismiss()
    }
}
