package app.listeners

import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.PrepaidPlansActivity

/**
 * The view tag must hold the Int index of the plan in activity.plans.
 */
class PlanClickListener(val activity: PrepaidPlansActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        // -1 equals Activity.RESULT_OK; the caller reads the "Amount" extra.
        activity.setResult(-1, Intent()
                .putExtra("Amount", activity.plans[v?.tag as Int].amount))
        activity.finish()
    }
}
