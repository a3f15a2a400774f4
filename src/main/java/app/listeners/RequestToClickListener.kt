/*
 * Handles a pick of whom to request funds from. It stores the choice, fills its field and clears
 * that field's error. It resets payment mode, bank, account number and the info icon, closes the
 * sheet, then asks the activity to validate and fetch.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.activities.RequestFundActivity
import com.v2s.r1v2.utils.hide
import com.v2s.storenetapp.R

class RequestToClickListener(
        val activity: RequestFundActivity,
        val list: List<String>,
        val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(view: View?) {
        val requestTo = list[view?.tag as Int]
        // The choice is kept as requestTo; the field shows the same text.
        activity.requestTo = requestTo
        activity.findViewById<AutoCompleteTextView>(R.id.etRequestTo).setText(list[view?.tag as Int])
        // Any earlier error on this field is removed because a value is now set.
        activity.findViewById<TextInputLayout>(R.id.tilRequestTo).isErrorEnabled = false
        // The payment mode, bank and accountNo are reset because they depend on this choice.
        activity.findViewById<AutoCompleteTextView>(R.id.etPaymentMode).setText("")
        activity.findViewById<AutoCompleteTextView>(R.id.etBank).setText("")
        activity.findViewById<AppCompatImageView>(R.id.ivInfo).hide()
        activity.paymentMode = ""
        activity.accountNo = ""
        activity.findViewById<AppCompatImageView>(R.id.ivInfo).hide()
        bottomSheet.dismiss()
        // This runs last so the activity works with the new requestTo and the cleared paymentMode
        // and accountNo.
        activity.validateAndFetch()
    }
}
