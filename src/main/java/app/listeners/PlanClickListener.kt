/*
 * Returns the tapped plan's amount to the calling screen as an OK result, then closes the plans
 * screen.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.PrepaidPlansActivity

class PlanClickListener(val activity: PrepaidPlansActivity): View.OnClickListener {

    override fun onClick(v: View?) {
        // The caller reads the "Amount" extra.
        activity.setResult(Activity.RESULT_OK, Intent()
                .putExtra("Amount", activity.plans[v?.tag as Int].amount))
        // finish comes after setResult so that the result is delivered with the closing screen.
        activity.finish()
    }
}
