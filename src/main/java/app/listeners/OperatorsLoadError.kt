package app.listeners

import com.v2s.r1v2.activities.DTHActivity
import com.v2s.r1v2.utils.showErrorDialog
import io.reactivex.functions.Consumer

/** Shows the generic error dialog when the DTH operators cannot be loaded. */
class OperatorsLoadError(val activity: DTHActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) = showErrorDialog(t, activity)
}
