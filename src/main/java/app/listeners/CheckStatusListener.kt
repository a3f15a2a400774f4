package app.listeners

import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.PostpaidActivity
import com.v2s.r1v2.activities.RechargeHistoryActivity

/** Opens the recharge history for the number whose bill payment is pending. */
class CheckStatusListener(val activity: PostpaidActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.dialog?.dismiss()
        activity.startActivity(Intent(activity, RechargeHistoryActivity::class.java).putExtra("Number", activity.mobileNumber))
    }
}
