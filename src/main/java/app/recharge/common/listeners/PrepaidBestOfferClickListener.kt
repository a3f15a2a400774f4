package app.recharge.common.listeners

import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.PrepaidActivity
import com.v2s.r1v2.activities.PrepaidPlansActivity

/**
 * Opens the best offers for the number and operator; the picked amount comes back as request 201.
 */
class PrepaidBestOfferClickListener(val activity: PrepaidActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(activity, PrepaidPlansActivity::class.java)
            .putExtra("Operator", activity.operator)
            .putExtra("Number", activity.number)
            .putExtra("BestOffer", true), 201)
    }
}
