package app.listeners

import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.DTHActivity
import com.v2s.r1v2.activities.RechargeHistoryActivity

/** Opens the recharge history for the customer id whose recharge is pending. */
class CheckStatusClickListener(val activity: DTHActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.rechargeDialog.dismiss()
        activity.startActivity(Intent(activity, RechargeHistoryActivity::class.java).putExtra("Number", activity.number))
    }
}
