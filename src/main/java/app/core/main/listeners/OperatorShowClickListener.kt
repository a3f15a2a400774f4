/*
 * Guards the operator picker: a tap with no service chosen puts an error on the service field
 * instead of opening the sheet.
 */
package app.core.main.listeners

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.activities.ECommActivity
import com.v2s.storenetapp.R
import kotlinx.android.synthetic.main.activity_e_comm.*

/** Opens the operator sheet once a service is picked. */
class OperatorShowClickListener(val activity: ECommActivity, val bottomSheet: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Null and empty text both count as no service, and this click never clears the error.
        if (activity.etService.text.isNullOrEmpty()) {
            activity.findViewById<TextInputLayout>(R.id.tilService).error = "Please select service"
        } else {
            bottomSheet.show()
        }
    }
}
