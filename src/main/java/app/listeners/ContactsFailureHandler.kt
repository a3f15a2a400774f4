package app.listeners

import com.v2s.r1v2.activities.PostpaidActivity
import com.v2s.r1v2.utils.showErrorDialog
import io.reactivex.functions.Consumer

/** Shows the generic error dialog when the postpaid operators cannot be loaded. */
class ContactsFailureHandler(val activity: PostpaidActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable) = showErrorDialog(t, activity)
}
