/*
 * Sets RESULT_OK on the add member screen, then finishes it so the caller receives that result.
 */
package app.listeners

import android.app.Activity
import com.v2s.r1v2.activities.AddMemberActivity

class FinishWithResultOkAction(val activity: AddMemberActivity) : () -> Unit {

    override fun invoke() {
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
