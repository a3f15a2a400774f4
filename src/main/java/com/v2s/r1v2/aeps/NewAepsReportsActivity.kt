/*
 * Shows a list of AEPS report rows that can be filtered by amount and by one picked date, and lets
 * the user ask for a row to be settled to bank or wallet. onCreate sets up the filter inputs, the
 * date picker and the adapter, then loads the report once. The Search button reloads it through
 * aepsReports, and so does a settlement that returns status 1. The date and amount fields keep the
 * current filters between calls. Both network calls run on the IO scheduler, deliver on the main
 * thread and are added to compositeDisposable.
 */
package com.v2s.r1v2.aeps

import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.activities.BaseActivity
import com.v2s.r1v2.models.AepsReport
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.formatTimestamp
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.resetAllSettings
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.r1v2.utils.showErrorDialog
import com.v2s.r1v2.utils.showSnackbar
import com.v2s.storenetapp.R
import app.adapters.AepsReportAdapter
import app.dialogs.AppConstants
import com.applandeo.materialcalendarview.CalendarView
import com.applandeo.materialcalendarview.DatePicker
import com.applandeo.materialcalendarview.listeners.OnSelectDateListener
import com.applandeo.materialcalendarview.utils.CalendarProperties
import app.remote.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_aeps_reports_new.*
import java.util.Calendar

class NewAepsReportsActivity : BaseActivity() {

    private lateinit var reportAdapter: AepsReportAdapter
    /**
     * Stays empty until a date is picked; the first load from onCreate sends empty date and amount
     * filters.
     */
    private var date: String = ""
    private var amount: String = ""
    /**
     * The same list instance is handed to the adapter, so refreshes must clear and refill it in
     * place, then notify, rather than assign a new list.
     */
    private var report: ArrayList<AepsReport> = arrayListOf()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_reports_new)
        setThemeOnToolbar1(R.string.a_e_p_s_report)
        applyStatusBarColor()


        // Primary colour darkened by 0.20; the date picker below reuses this shade for its header,
        // selection and buttons.
        val filterColor = darkenColor(getPrimaryColor(), 0.20f)

        tilAmount.setInputColor(filterColor)
        tilDate.setInputColor(filterColor)

        btnSearch.backgroundTintList = getPrimaryColorStateList()
        btnSearch.setOnClickListener {
            // Amount is read only when Search is pressed, while the date is stored as soon as it
            // is picked.
            amount = etAmount.text.toString()
            aepsReports()
        }

        // Not focusable, so a tap opens the date picker instead of the keyboard.
        etDate.isFocusable = false
        etDate.isClickable = true
        etDate.setOnClickListener {
            // The picker is single-day, so only days[0] is used; it is stored month first as
            // MM/dd/yyyy, which is also the form sent as the date filter.
            val listener = OnSelectDateListener { days ->
                date = formatTimestamp(
                    timeStamp = days[0].timeInMillis,
                    fmt = "MM/dd/yyyy"
                )
                etDate.setText(date)
                // Removes any error previously shown on the date field once a date is chosen.
                tilDate.isErrorEnabled = false
            }
            // single-day picker with the selection listener and theme colours
            val builder = CalendarProperties(this)
            builder.calendarType = CalendarView.ONE_DAY_PICKER
            builder.onSelectDateListener = listener
            builder.calendarType = CalendarView.ONE_DAY_PICKER
            builder.calendar = Calendar.getInstance()
            builder.headerColor = darkenColor(getPrimaryColor(), 0.20f)
            builder.abbreviationsBarColor = getPrimaryColor()
            builder.abbreviationsLabelsColor = ContextCompat.getColor(this, R.color.colorWhite)
            builder.selectionColor = darkenColor(getPrimaryColor(), 0.20f)
            builder.dialogButtonsColor = darkenColor(getPrimaryColor(), 0.20f)
            DatePicker(this, builder).show()
        }


        reportAdapter = AepsReportAdapter(report) {

            // Each row button carries its position as an Int tag, used to index report; btnBank
            // sends mode "2" and btnWallet sends "1".
            when (it.id) {
                R.id.btnBank -> {
                    aepsSettlement(report[it.tag as Int].orderId, "2")
                }
                R.id.btnWallet -> {
                    aepsSettlement(report[it.tag as Int].orderId, "1")
                }
            }

        }
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvList.adapter = reportAdapter

        aepsReports()
    }

    private fun aepsSettlement(orderId: String, mode: String) {
        // With no network reported, no request is made and no progress is shown.
        if (isNetworkAvailable(true)) {
            val disposable = ApiClient.getApiService()
                .requestAepsSettlement(
                    orderId = orderId,
                    type = mode,
                    username = AppConstants.username,
                    password = AppConstants.password,
                    reqDomain = AppConstants.reqDomainAeps,
                    accessToken = AppConstants.accessToken
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe({ response ->
                    response?.let { root.showSnackbar(it.msg) }
                    // The snackbar shows the server message for any non-null response, but only
                    // status 1 reloads the list to show the row's new state.
                    if (response?.status == 1) {
                        aepsReports()
                    }
                }, { throwable ->
                    showErrorDialog(throwable, this)
                })
            compositeDisposable.add(disposable)
        }
    }

    private fun aepsReports() {
        if (isNetworkAvailable(true)) {
            val disposable = ApiClient.getApiService()
                .getAepsReport(
                    amount = amount,
                    date = date,
                    username = AppConstants.username,
                    password = AppConstants.password,
                    reqDomain = AppConstants.reqDomainAeps,
                    accessToken = AppConstants.accessToken
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    showProgress()
                }
                .doFinally {
                    hideProgress()
                }
                .subscribe({
                    // Rows are replaced only when status is 1 and dataList is a JSON array; status
                    // 1 with any other payload leaves the current rows untouched.
                    if (it.status == 1) {
                        if (it.dataList is JsonArray) {
                            val rep = Gson().fromJson<ArrayList<AepsReport>>(
                                it.dataList.asJsonArray.toString(),
                                object : TypeToken<ArrayList<AepsReport>>() {}.type
                            )

                            report.clear()
                            report.addAll(rep)
                            reportAdapter.notifyDataSetChanged()

                            // The empty-state image shows when the array has no items, e.g. 0 rows
                            // shows ivNoData and 3 rows hides it.
                            if (rep.size > 0) {
                                ivNoData.hide()
                            } else {
                                ivNoData.show()
                            }
                        }
                    }else {

                        // isAppOut on a failed response triggers resetAllSettings before the data
                        // check.
                        if (it.isAppOut) {
                            resetAllSettings()
                        }
                        // A failed response only clears the list when dataList is JsonNull; other
                        // failure payloads keep the old rows on screen.
                        if (it.dataList is JsonNull) {
                            report.clear()
                            reportAdapter.notifyDataSetChanged()
                            ivNoData.show()
                        }
                    }
                }, {
                    // Request errors go to an error dialog; doFinally hides the progress on both
                    // success and error.
                    showErrorDialog(it,this)
                })
            compositeDisposable.add(disposable)
        }


    }
}
