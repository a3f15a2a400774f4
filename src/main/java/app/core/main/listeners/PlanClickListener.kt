package app.core.main.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.DTHPlansActivity

/**
 * Returns the tapped DTH plan's amount (the view tag is its index) to the DTH screen.
 */
class PlanClickListener(val activity: DTHPlansActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("Amount", activity.plans[v?.tag as Int].amount))
        activity.finish()
    }
}
