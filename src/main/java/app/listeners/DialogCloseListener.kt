/*
 * Resets the bill payment form on click: empties the operator, amount and number fields, clears
 * the matching activity values, then dismisses the dialog.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.v2s.r1v2.activities.PostpaidActivity
import com.v2s.storenetapp.R

/** Clears the bill payment form and closes its dialog. */
class DialogCloseListener(val activity: PostpaidActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText("")
        activity.findViewById<TextInputEditText>(R.id.etAmount).setText("")
        activity.findViewById<TextInputEditText>(R.id.etNumber).setText("")
        // Both the field text and the activity's copies are cleared, so neither keeps the previous
        // payment's values.
        activity.mobileNumber = ""
        activity.amount = ""
        activity.operatorName = ""
        // The dialog is nullable, so a click made while no dialog exists still clears the form.
        activity.dialog?.dismiss()
    }
}
