package app.recharge.common.listeners

import com.v2s.r1v2.activities.PrepaidActivity
import com.v2s.r1v2.utils.showErrorDialog
import io.reactivex.functions.Consumer

/**
 * Shows the generic error dialog when the operators cannot be loaded.
 */
class PrepaidErrorCallback(val activity: PrepaidActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) = showErrorDialog(t, activity)
}
