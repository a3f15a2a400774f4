package app.listeners

import android.view.View
import com.v2s.r1v2.activities.PostpaidActivity

/** Closes the bill payment dialog, keeping the entered operator. */
class DialogNeutralListener(val activity: PostpaidActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mobileNumber = ""
        activity.amount = ""
        activity.dialog?.dismiss()
    }
}
