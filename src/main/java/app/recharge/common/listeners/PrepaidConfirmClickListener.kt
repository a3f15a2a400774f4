/*
 * A click checks the network, shows a progress bar in the activity's dialog view and posts the
 * recharge on an IO thread. The reply or the error is then handled on the main thread by the
 * prepaid consumers.
 */
package app.recharge.common.listeners

import android.view.View
import app.listeners.PrepaidErrorConsumer
import app.listeners.PrepaidResponseConsumer
import app.remote.api.ApiClient
import com.v2s.r1v2.activities.PrepaidActivity
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.showDialogProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends the confirmed recharge; the dialog shows its progress, then its result.
 */
class PrepaidConfirmClickListener(val activity: PrepaidActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!activity.isNetworkAvailable(true)) return
        val progressBar = activity.dialogView.showDialogProgress()
        // The call is added to the activity's CompositeDisposable, so clearing that set drops it.
        // doFinally hides the bar after success, error or disposal.
        activity.compositeDisposable.add(ApiClient.getApiService()
            .doTransaction(mobileNumber = activity.number, amount = activity.amount, provider = activity.plan, opType = "Prepaid")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progressBar.hide() }
            .subscribe(PrepaidResponseConsumer(activity), PrepaidErrorConsumer(activity)))
    }
}
