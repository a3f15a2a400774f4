/*
 * Sends the confirmed DTH recharge and maps its outcome onto the screen's numbered states: 2 for
 * success, 3 for a refusal, 4 for a failed request.
 */
package app.listeners

import android.view.View
import app.remote.api.ApiClient
import com.v2s.r1v2.activities.DTHActivity
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.showDialogProgress
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends the confirmed DTH recharge (again, on a retry); the dialog shows its progress, then its
 * result. A failed request leaves the recharge pending.
 */
class RetryClickListener(val activity: DTHActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!activity.isNetworkAvailable(true)) return
        // The progress bar shows before the request starts and hides in doFinally, on success,
        // error or disposal.
        val progressBar = activity.view.showDialogProgress()
        activity.compositeDisposable.add(ApiClient.getApiService()
            .doTransaction(mobileNumber = activity.number, amount = activity.amount, provider = activity.plan, opType = "DTH")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progressBar.hide() }
            .subscribe({
                // Status is checked before isAppOut, so a successful reply never opens the logout
                // dialog.
                when {
                    it.status == 1 -> activity.showState(2, it.msg)
                    it.isAppOut -> activity.showLogoutDialog(true)
                    else -> activity.showState(3, it.msg)
                }
            }, {
                it.printStackTrace()
                // Any error from the request shows state 4 with the pending message rather than
                // the refusal state 3.
                activity.showState(4, "Recharge Status Pending, Please check the status from Recharge Report")
            }))
    }
}
