/*
 * Sends the postpaid bill payment for the activity's number, amount and operator id and hands the
 * reply to PostpaidResponseCallback, with a progress bar shown in the dialog until the request
 * ends.
 */
package app.listeners

import android.view.View
import app.remote.api.ApiClient
import com.v2s.r1v2.activities.PostpaidActivity
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.showDialogProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends the confirmed bill payment (again, on a retry); the dialog shows its progress, then its
 * result. A failed request leaves the payment pending.
 */
class DialogRetryListener(val activity: PostpaidActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Without a network, nothing is sent.
        if (!activity.isNetworkAvailable(true)) return
        val progressBar = activity.view.showDialogProgress()
        // Added to the activity's composite disposable so it is disposed along with the activity's
        // other requests; the call runs on an io thread and its result is handled on the main
        // thread.
        activity.compositeDisposable.add(ApiClient.getApiService()
            .doTransaction(mobileNumber = activity.mobileNumber, amount = activity.amount, provider = activity.operatorId, opType = "Postpaid")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progressBar.hide() }
            .subscribe(PostpaidResponseCallback(activity), {
                it.printStackTrace()
                // Any request error is shown as status 4, which tells the user to check the
                // recharge report.
                activity.showStatus(4, "Bill Payment Status Pending, Please check the status from Recharge Report")
            }))
    }
}
