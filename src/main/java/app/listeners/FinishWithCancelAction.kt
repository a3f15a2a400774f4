package app.listeners

import com.v2s.r1v2.activities.AddMemberActivity

class FinishWithCancelAction(val activity: AddMemberActivity) : () -> Unit {

    override fun invoke() {
        // -1 equals Activity.RESULT_OK.
        activity.setResult(-1)
        activity.finish()
    }
}
