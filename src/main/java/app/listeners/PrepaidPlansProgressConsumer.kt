package app.listeners

import com.v2s.r1v2.activities.PrepaidPlansActivity
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/** Shows the plans screen's progress overlay while the plans load. */
class PrepaidPlansProgressConsumer(val activity: PrepaidPlansActivity) : Consumer<Disposable> {
    override fun accept(d: Disposable) = activity.showProgress()
}
