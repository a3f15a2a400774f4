package app.listeners

import com.v2s.r1v2.activities.PrepaidPlansActivity
import com.v2s.r1v2.utils.showErrorDialog
import io.reactivex.functions.Consumer

/** Shows the generic error dialog when the plans cannot be loaded. */
class PrepaidPlansErrorConsumer(val activity: PrepaidPlansActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) = showErrorDialog(t, activity)
}
