/*
 * Lists BBPS payment reports, lets the user filter them by number or by status, and shows a tapped
 * report's details in a bottom sheet. Every query calls getBbpsReport. On success, reports is
 * cleared, refilled with the response's billersList in reverse order, and reportAdapter is
 * notified. onCreate builds the status sheet, the details sheet and the list, then calls
 * loadReports with fromDate and toDate as they stand. reports is the one list the adapter shows,
 * and this class changes it only in place.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BankAdapter
import app.adapters.ReportAdapter
import app.dialogs.AppConstants
import app.remote.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.models.BBPSReport
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_b_b_p_s_report.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

@Suppress("DEPRECATION")
class BBPSReportActivity : BaseActivity() {

    // statusAdapter drives the status sheet, and reportAdapter drives the report list. Both are
    // assigned in onCreate before any request is made.
    lateinit var statusAdapter: BankAdapter
    lateinit var reportAdapter: ReportAdapter

    // The details view is inflated once and reused for each tapped report.
    lateinit var layoutDetails: View

    lateinit var bsdTD: BottomSheetDialog

    @JvmField
    var reports = ArrayList<BBPSReport>()

    // fromDate and toDate start empty, and loadReports sends whatever they hold when it runs.
    @JvmField
    var fromDate: String = ""

    @JvmField
    var toDate: String = ""

    // Queries reports by date range. On an error the current list is kept, unlike the filter
    // queries, which clear it.
    fun loadReports() {
        if(isNetworkAvailable(true)) {
            val disposable = ApiClient.getApiService().getBbpsReport(fromDate, toDate,
                AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).doOnSubscribe { showProgress()}.
            doFinally { hideProgress() }.
            subscribe({ response ->
                reports.clear()
                // The list shows the response in reverse, so [a, b, c] is shown as c, b, a.
                reports.addAll(response.billersList.reversed())
                reportAdapter.notifyDataSetChanged()
            }, {
                customToast(it.message ?: getString(R.string.failure_msg), false)

            })
            compositeDisposable.add(disposable)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_b_b_p_s_report)
        setThemeOnToolbar1(R.string.b_b_p_s_report)
        applyStatusBarColor()

        tilNumber.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilStatus.setInputColor(darkenColor(getPrimaryColor(), 0.2f))

        tilNumber.setEndIconOnClickListener {
            // The typed number is trimmed, so "  123 " is searched as "123".
            val number = etNumber.text.toString().trim()

            if(number.isEmpty()) {
                tilNumber.isErrorEnabled = true
                tilNumber.error = getString(R.string.enter_number_first)
            } else {
                if(isNetworkAvailable(true)){
                    // A number search sends "" as the first argument and the number as the second.
                    val disposable = ApiClient.getApiService().getBbpsReport("", number, AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken).subscribeOn(
                        Schedulers.io()).observeOn(
                        AndroidSchedulers.mainThread()).doOnSubscribe { showProgress() }.
                    doFinally { hideProgress() }.subscribe({ response ->

                        reports.clear()
                        reports.addAll(response.billersList.reversed())
                        reportAdapter.notifyDataSetChanged()

                        // An empty result has already cleared the list above; the toast only
                        // explains the empty screen.
                        if(response.billersList.isEmpty()) {

                            reportAdapter.notifyDataSetChanged()
                            customToast("No Transactions Found.", false)
                        }
                    }, {

                        // A failed search clears the list, so no results from an earlier query
                        // remain on screen.
                        reports.clear()
                        reportAdapter.notifyDataSetChanged()
                        customToast(it.message ?: getString(R.string.failure_msg), false)

                    })
                    compositeDisposable.add(disposable)
                }

            }
        }

        etNumber.addAfterTextChangedListener {
            if(it.isNotEmpty()) {
                tilNumber.isErrorEnabled = false
            }
        }

        val statusSheet = BottomSheetDialog(this)
        val statusView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusSheet.setContentView(statusView)

        // The three statuses offered each reach one branch of the when below.
        val statuses = mutableListOf("SUCCESS", "FAILED", "PENDING")

        statusAdapter = BankAdapter(statuses) { position, _ ->

            val status = statuses[position]

            etStatus.setText(status)

            statusSheet.dismiss()

            // Each status sends its own code as the first argument with "" as the second: SUCCESS
            // sends "TXN", FAILED sends "TNC" and PENDING sends "PEN".
            when (status) {
                "SUCCESS" -> {

                    if(isNetworkAvailable(true)) {
                        val disposable = ApiClient.getApiService().getBbpsReport("TXN", "", AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken).subscribeOn(
                            Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()).doOnSubscribe { showProgress() }.
                        doFinally { hideProgress() }.
                        subscribe({ response ->


                            reports.clear()
                            reports.addAll(response.billersList.reversed())
                            reportAdapter.notifyDataSetChanged()

                            if (response.billersList.isEmpty()) {
                                reportAdapter.notifyDataSetChanged()
                                customToast("No Transactions Found.", false)
                            }
                        }, {
                            reports.clear()
                            reportAdapter.notifyDataSetChanged()
                            customToast(it.message ?: getString(R.string.failure_msg), false)

                        })
                        compositeDisposable.add(disposable)
                    }

                }
                "FAILED" -> {

                    if(isNetworkAvailable(true)) {
                        val disposable = ApiClient.getApiService().getBbpsReport("TNC", "", AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken).subscribeOn(
                            Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()).doOnSubscribe { showProgress() }.
                        doFinally { hideProgress() }.
                        subscribe({ response ->


                            reports.clear()
                            reports.addAll(response.billersList.reversed())
                            reportAdapter.notifyDataSetChanged()

                            if (response.billersList.isEmpty()) {
                                reportAdapter.notifyDataSetChanged()
                                customToast("No Transactions Found.", false)
                            }
                        }, {

                            reports.clear()
                            reportAdapter.notifyDataSetChanged()
                            customToast(it.message ?: getString(R.string.failure_msg), false)

                        })
                        compositeDisposable.add(disposable)
                    }
                }
                "PENDING" -> {
                    if(isNetworkAvailable(true)) {
                        val disposable = ApiClient.getApiService().getBbpsReport("PEN", "", AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken).subscribeOn(
                            Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()).doOnSubscribe { showProgress() }.
                        doFinally { hideProgress() }.subscribe({ response ->

                            reports.clear()
                            reports.addAll(response.billersList.reversed())
                            reportAdapter.notifyDataSetChanged()

                            if (response.billersList.isEmpty()) {
                                reportAdapter.notifyDataSetChanged()
                                customToast("No Transactions Found.", false)
                            }
                        }, {

                            reports.clear()
                            reportAdapter.notifyDataSetChanged()
                            customToast(it.message ?: getString(R.string.failure_msg), false)

                        })
                        compositeDisposable.add(disposable)
                    }
                }

            }
        }
        statusView.rvBottomSheet.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        statusView.rvBottomSheet.adapter = statusAdapter

        // The status field opens the sheet on tap instead of taking typed text.
        etStatus.isFocusable = false
        etStatus.isClickable = true

        etStatus.setOnClickListener {
            statusSheet.show()
        }

        tilStatus.setEndIconOnClickListener {
            statusSheet.show()
        }

        // The details sheet is built once here and shown again on each row tap.
        bsdTD = BottomSheetDialog(this)
        layoutDetails = layoutInflater.inflate(R.layout.bottom_sheet_b_b_p_s_report, null)
        bsdTD.setContentView(layoutDetails)

        // Every row tap opens the details sheet, filled with the tapped report's details.
        reportAdapter = ReportAdapter(reports) { position, _ ->

            layoutDetails.findViewById<AppCompatTextView>(R.id.tvDetails).text = reportAdapter.text(reports[position])
            // The text is set before show(), so the sheet opens with the tapped report's details.
            bsdTD.show()

        }

        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvList.adapter = reportAdapter

        // The first load, using the date range as it stands.
        loadReports()

    }



}
