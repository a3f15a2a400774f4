/*
 * Builds a report search screen where the order ID, service, operator, status and date range are
 * chosen and held in public fields. Service, operator and status are each picked from their own
 * bottom sheet, a RecyclerView over a list kept in this activity. The service and operator lists
 * start empty, and two network calls started in onCreate pass their responses to listener objects
 * that receive this activity. btnSearch hands control to EComReportClickListener, and reports is
 * the list bound to ReportAdapter for showing results. showDatePicker is not called inside this
 * class; it opens a range picker whose confirmation goes to DateRangeListener.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OperatorAdapter
import app.adapters.ReportAdapter
import app.adapters.ServiceAdapter
import com.v2s.r1v2.adapters.RoleAdapter
import app.remote.api.ApiClient
import app.listeners.BottomSheetShowClickListener
import app.core.main.listeners.DateRangeListener
import app.listeners.EComReportClickListener
import app.listeners.EComReportErrorConsumer
import app.listeners.EComReportOperatorErrorConsumer
import app.listeners.EComReportHideProgressTask
import app.core.main.listeners.EComReportOperatorClickListener
import app.listeners.EComReportProgressConsumer
import app.listeners.EComReportRefreshClickListener
import app.listeners.EComReportResponseCallback
import app.listeners.EComReportServiceClickListener
import app.listeners.EComReportShowDialogClickListener
import app.listeners.OperatorResponseHandler
import app.listeners.OrderIdClickListener
import app.core.main.listeners.ReportItemClickListener
import app.listeners.ShowBsdOnClickListener
import app.core.main.listeners.StatusSelectListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.v2s.r1v2.models.EComReport
import com.v2s.r1v2.models.OperatorList
import com.v2s.r1v2.models.ServiceList
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.STATUS_FILTERS
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_e_com_report.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class EComReportActivity : BaseActivity() {


    // The ids start at 0, and orderId, serviceName and operatorName start empty. Nothing in this
    // class assigns them after construction, so they hold these defaults until the listener
    // objects given this activity change them.
    @JvmField
    var serviceId: Int = 0
    @JvmField
    var operatorId: Int = 0
    @JvmField
    var statusId: Int = 0
    @JvmField
    var orderId: String = ""
    @JvmField
    var serviceName: String = ""
    @JvmField
    var operatorName: String = ""
    // The report's date range, in the picker's dd/MM/yyyy form.
    @JvmField
    var fromDate: String = ""
    @JvmField
    var toDate: String = ""

    @JvmField
    var services: ArrayList<ServiceList> = arrayListOf()
    @JvmField
    var operators: ArrayList<OperatorList> = arrayListOf()
    // The operator sheet's adapter is built on this list, not on operators, so the sheet shows
    // only entries placed here.
    @JvmField
    var operatorsFiltered: ArrayList<OperatorList> = arrayListOf()
    // ReportAdapter is built with this same list instance, so results must go into this list
    // object for the adapter to see them.
    @JvmField
    var reports: ArrayList<EComReport> = arrayListOf()

    lateinit var serviceAdapter: ServiceAdapter
    lateinit var operatorAdapter: OperatorAdapter
    // A RoleAdapter serves the fixed STATUS_FILTERS entries here.
    lateinit var statusAdapter: RoleAdapter
    lateinit var adapter: ReportAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_com_report)

        setThemeOnToolbar1("E-Commerce Report")

        applyStatusBarColor()

        tilOrderId.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilStatus.setInputColor(darkenColor(getPrimaryColor(), 0.2f))

        btnSearch.backgroundTintList = getPrimaryColorStateList()

        tilOrderId.setEndIconOnClickListener (OrderIdClickListener(this))

        // Clears the order ID error as soon as any text is present; emptying the field leaves the
        // error state as it is.
        etOrderId.addAfterTextChangedListener {
            if (it.isNotEmpty())
                tilOrderId.isErrorEnabled = false
        }

        val serviceBsd = BottomSheetDialog(this)
        val serviceDialogView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        serviceBsd.setContentView(serviceDialogView)

        serviceAdapter = ServiceAdapter(services, EComReportServiceClickListener(this, serviceBsd))
        serviceDialogView.rvBottomSheet.apply {
            layoutManager = LinearLayoutManager(this@EComReportActivity, LinearLayoutManager.VERTICAL, false)
            adapter = serviceAdapter
        }

        // Not focusable but clickable, so a tap opens the service sheet instead of the keyboard;
        // the operator and status fields below use the same setup.
        etService.isFocusable = false
        etService.isClickable = true

        etService.setOnClickListener(BottomSheetShowClickListener(serviceBsd))

        // The end icon shows the sheet through a lambda, while the field uses a listener class;
        // both act on the same serviceBsd.
        tilService.setEndIconOnClickListener {
            serviceBsd.show()
        }

        val operatorBsd = BottomSheetDialog(this)
        val operatorDialogView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        operatorBsd.setContentView(operatorDialogView)

        operatorAdapter = OperatorAdapter(operatorsFiltered, EComReportOperatorClickListener(this, operatorBsd))
        operatorDialogView.rvBottomSheet.apply {
            layoutManager = LinearLayoutManager(this@EComReportActivity, LinearLayoutManager.VERTICAL, false)
            adapter = operatorAdapter
        }

        etOperator.isFocusable = false
        etOperator.isClickable = true

        etOperator.setOnClickListener(BottomSheetShowClickListener(operatorBsd))

        tilOperator.setEndIconOnClickListener (EComReportShowDialogClickListener(operatorBsd))

        val statusBsd = BottomSheetDialog(this)
        val statusDialogView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusBsd.setContentView(statusDialogView)

        // Selections in this sheet go to StatusSelectListener, which is given both this activity
        // and the sheet.
        statusAdapter = RoleAdapter(STATUS_FILTERS, StatusSelectListener(this, statusBsd))
        statusDialogView.rvBottomSheet.apply {
            layoutManager = LinearLayoutManager(this@EComReportActivity, LinearLayoutManager.VERTICAL, false)
            adapter = statusAdapter
        }

        etStatus.isFocusable = false
        etStatus.isClickable = true

        etStatus.setOnClickListener(BottomSheetShowClickListener(statusBsd))

        tilStatus.setEndIconOnClickListener (ShowBsdOnClickListener(statusBsd))

        // The date field and its end icon both use EComReportRefreshClickListener with this
        // activity, not the picker directly.
        etDate.setOnClickListener(EComReportRefreshClickListener(this))

        tilDate.setEndIconOnClickListener (EComReportRefreshClickListener(this))

        // ReportItemClickListener.INSTANCE is one shared instance and gets no reference to this
        // activity.
        adapter = ReportAdapter(reports, ReportItemClickListener.INSTANCE)
        rvList.apply {
            layoutManager = LinearLayoutManager(this@EComReportActivity, LinearLayoutManager.VERTICAL, false)
            // Qualified with the activity label because inside apply the bare name adapter would
            // resolve to the RecyclerView's own adapter property.
            adapter = this@EComReportActivity.adapter
        }

        btnSearch.setOnClickListener (EComReportClickListener(this))

        // The service and operator requests each check the network on their own and run
        // concurrently. Each shows progress on subscribe and hides it after it ends, so the first
        // one to finish hides progress while the other may still be loading.
        if (isNetworkAvailable(true)) {
            val serviceDisposable = ApiClient.getApiService().getServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(EComReportProgressConsumer(this))
                .doAfterTerminate(EComReportHideProgressTask(this)
                )
                .subscribe(EComReportResponseCallback(this), EComReportErrorConsumer(this))
            compositeDisposable.add(serviceDisposable)
        }

        // Unlike the service call, operator errors go to a separate consumer,
        // EComReportOperatorErrorConsumer.
        if (isNetworkAvailable(true)) {
            val loginOperatorDisposable = ApiClient.getApiService().getOperatorList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(EComReportProgressConsumer(this))
                .doAfterTerminate(EComReportHideProgressTask(this)
                )
                .subscribe(OperatorResponseHandler(this), EComReportOperatorErrorConsumer(this))
            compositeDisposable.add(loginOperatorDisposable)
        }
    }


    // Builds a date-range picker with default calendar constraints and shows it, using the
    // picker's toString() as the fragment tag.
    fun showDatePicker(){
        val dateRangePicker =
            MaterialDatePicker.Builder.dateRangePicker()
                .setCalendarConstraints(CalendarConstraints.Builder().build()).build()

        dateRangePicker.show(
            supportFragmentManager,
            dateRangePicker.toString()
        )
        // Added after show() without issue, because the listener runs only on a later confirm
        // press; cancelling the picker runs nothing in this class.
        dateRangePicker.addOnPositiveButtonClickListener (DateRangeListener(this))
    }
}
