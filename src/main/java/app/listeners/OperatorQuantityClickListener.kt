/*
 * Handles a quantity pick. The row position plus one is written into the quantity field, then the
 * activity recomputes the final amount and the sheet closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.OperatorActivity
import com.v2s.storenetapp.R

class OperatorQuantityClickListener(val activity: OperatorActivity,
                                    val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(v: View?) {
        // Positions start at 0, so tag 0 means quantity 1 and tag 4 means quantity 5.
        val quantity = v?.tag as Int + 1
        activity.findViewById<AutoCompleteTextView>(R.id.etProductQuantity).setText(quantity.toString())
        activity.updateFinalAmount()
        bottomSheet.dismiss()
    }
}
