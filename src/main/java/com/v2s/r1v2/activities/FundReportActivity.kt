/*
 * Shows a list of fund reports that is fetched once, when the screen opens. onCreate builds a
 * bottom sheet from its own layout and binds reportList to a vertical RecyclerView through
 * FundReportAdapter. It then requests the report only if isNetworkAvailable(true) allows it. The
 * request runs on an IO thread and delivers results on the main thread to listener objects that
 * each receive this activity and share its fields.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.FundReportAdapter
import app.dialogs.AppConstants
import app.listeners.FundReportErrorConsumer
import app.listeners.FundReportHideProgressAction
import app.listeners.FundReportItemClickListener
import app.listeners.FundReportProgressHandler
import app.listeners.FundReportResponseHandler
import app.remote.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.models.FundReport
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_fund_report.*

class FundReportActivity : BaseActivity() {

    lateinit var reportAdapter: FundReportAdapter

    lateinit var view: View
    lateinit var bsdFR: BottomSheetDialog

    // @JvmField makes the list a plain public field with no getter, and it is the same object
    // passed to the adapter in onCreate.
    @JvmField
    var reportList = ArrayList<FundReport>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_report)

        setThemeOnToolbar1(R.string.fund_report)
        applyStatusBarColor()

        bsdFR = BottomSheetDialog(this)
        view = layoutInflater.inflate(R.layout.bottom_sheet_fund_report, null)
        bsdFR.setContentView(view)

        reportAdapter = FundReportAdapter(reportList, FundReportItemClickListener(this))
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvList.adapter = reportAdapter

        if (isNetworkAvailable(true)) {
            // doOnSubscribe runs as the request starts and doFinally runs after success, error or
            // disposal, so the progress pair is balanced on every path. Keeping the Disposable in
            // compositeDisposable lets it be disposed together with the activity's other
            // subscriptions.
            val subscribe = ApiClient.getApiService().getFundRequestReport(
                AppConstants.username,
                AppConstants.password,
                "json",
                AppConstants.domain,
                AppConstants.accessToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(FundReportProgressHandler(this))
                .doFinally(FundReportHideProgressAction(this))
                .subscribe(FundReportResponseHandler(this), FundReportErrorConsumer(this))

            compositeDisposable.add(subscribe)
        }
    }
}
