package app.recharge.common.listeners

import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.PrepaidActivity
import com.v2s.r1v2.activities.RechargeHistoryActivity

/**
 * Opens the recharge history for the number whose recharge is pending.
 */
class PrepaidCheckStatusClickListener(val activity: PrepaidActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.dialog.dismiss()
        activity.startActivity(Intent(activity, RechargeHistoryActivity::class.java).putExtra("Number", activity.number))
    }
}
