package app.listeners

import android.view.View
import android.widget.ProgressBar
import app.remote.api.ApiClient
import com.google.android.material.button.MaterialButton
import com.v2s.r1v2.activities.DTHActivity
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Sends the confirmed DTH recharge (again, on a retry); the dialog shows its progress, then its
 * result. A failed request leaves the recharge pending.
 */
class RetryClickListener(val activity: DTHActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (!activity.isNetworkAvailable(true)) return
        val view = activity.view
        for (id in intArrayOf(R.id.btnPositive, R.id.btnNeutral, R.id.btnNegative)) {
            view.findViewById<MaterialButton>(id).hide()
        }
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
        progressBar.show()
        activity.compositeDisposable.add(ApiClient.getApiService()
            .doTransaction(mobileNumber = activity.number, amount = activity.amount, provider = activity.plan, opType = "DTH")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { progressBar.hide() }
            .subscribe({
                when {
                    it.status == 1 -> activity.showState(2, it.msg)
                    it.isAppOut -> activity.showLogoutDialog(true)
                    else -> activity.showState(3, it.msg)
                }
            }, {
                it.printStackTrace()
                activity.showState(4, "Recharge Status Pending, Please check the status from Recharge Report")
            }))
    }
}
