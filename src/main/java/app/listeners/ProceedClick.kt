/*
 * Validates the DTH form on a click and moves the screen to its confirm state. Number, amount and
 * operator are stored on the activity before any check, so they hold the latest input even when a
 * check fails.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.activities.DTHActivity
import com.v2s.r1v2.utils.hideKeyboard
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.storenetapp.R

/**
 * Checks the DTH recharge in order, customer id, amount, operator, and asks to confirm it.
 */
class ProceedClick(val activity: DTHActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.run {
        hideKeyboard()
        number = findViewById<TextInputEditText>(R.id.etNumber).text.toString().trim()
        amount = findViewById<TextInputEditText>(R.id.etAmount).text.toString().trim()
        operator = findViewById<AutoCompleteTextView>(R.id.etOperator).text.toString()
        when {
            // The network is checked first; when it is down nothing else happens and no field
            // error is set. Only the first failing field gets an error.
            !isNetworkAvailable(true) -> Unit
            number.isEmpty() -> findViewById<TextInputLayout>(R.id.tilNumber).error = "Please enter customer id"
            amount.isEmpty() -> findViewById<TextInputLayout>(R.id.tilAmount).error = "Please enter amount"
            operator.isEmpty() -> findViewById<TextInputLayout>(R.id.tilOperator).error = "Please select operator"
            else -> showState(1, "")
        }
        }
    }
}
