package app.core.main.listeners

import com.v2s.r1v2.activities.ECommActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Shows the e-commerce screen's progress overlay while its lists load. */
class ECommShowProgressAction(val activity: ECommActivity) : Consumer<Disposable> {
    override fun accept(d: Disposable) = activity.showProgress()
}
