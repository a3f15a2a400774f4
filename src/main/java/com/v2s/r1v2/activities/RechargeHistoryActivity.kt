/*
 * Lists recharge history fetched either by a phone number or by a transaction status, and keeps a
 * bottom sheet for item details. onCreate builds a status picker sheet, the details sheet and the
 * list. It then starts a number search when the Number extra is non-empty, and a status query
 * otherwise. Both requests run on the io scheduler, report on the main thread and go through
 * listener objects given this activity. handleHistoryResponse refills historyList in place and
 * toggles the no-data image, and showError is the shared failure path.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BankAdapter
import app.adapters.RechargeHistoryAdapter
import app.listeners.HistoryItemClickListener
import app.listeners.NumberClearClickListener
import app.listeners.RechargeHistoryErrorConsumer
import app.listeners.RechargeHistoryErrorHandler
import app.listeners.RechargeHistoryHideProgressTask
import app.listeners.RechargeHistoryProgressCallback
import app.listeners.RechargeHistoryProgressConsumer
import app.listeners.RechargeHistoryResponseConsumer
import app.listeners.RechargeHistoryResponseListener
import app.listeners.BottomSheetShowListener
import app.listeners.StatusItemClickListener
import app.remote.api.ApiClient
import app.dialogs.AppConstants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.gson.Gson
import com.google.gson.JsonNull
import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.RechargeHistory
import com.v2s.r1v2.utils.TRANSACTION_STATUSES
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Type
import kotlinx.android.synthetic.main.activity_recharge_history.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class RechargeHistoryActivity : BaseActivity() {
    lateinit var statusAdapter: BankAdapter
    lateinit var historyAdapter: RechargeHistoryAdapter
    // layoutDetails and bsdTD form the details sheet, which is built once in onCreate and reused
    // for every item.
    lateinit var layoutDetails: View
    lateinit var bsdTD: BottomSheetDialog
    // Starts empty, so a launch without a Number extra sends an empty status in the first status
    // query.
    @JvmField
    var status = ""
    @JvmField
    var number = ""
    // The adapter holds this same list, which is why responses clear and refill it instead of
    // assigning a new one.
    @JvmField
    var historyList: ArrayList<RechargeHistory> = arrayListOf()

    // Prints the trace, hides progress and shows an alert whose callback does nothing.
    // handleHistoryResponse also routes its own exceptions here.
    fun showError(throwable: Throwable) {
        throwable.printStackTrace()
        hideProgress()
        alertDialog("Something went wrong, Please try again!!", {})
    }

    fun handleHistoryResponse(response: Any) {
        try {
            // A response that is not a BaseResponse throws ClassCastException here, and the catch
            // below turns it into showError.
            if ((response as BaseResponse).status == 1) {
                // The TypeToken keeps the generic element type that Gson needs. dataList is turned
                // back into a JSON string and parsed into the list. If dataList is not a JSON
                // array, asJsonArray throws and the catch reports it.
                val listType: Type = object : TypeToken<ArrayList<RechargeHistory?>?>() {}.type
                val list: ArrayList<RechargeHistory> = Gson().fromJson<Any>(response.dataList.asJsonArray
                    .toString(), listType) as ArrayList<RechargeHistory>
                historyList.clear()
                historyList.addAll(list)
                historyAdapter.notifyDataSetChanged()
                if (list.size > 0) {
                    ivNoData.hide()
                } else {
                    ivNoData.show()
                }
            } else {
                // On any status other than 1, the old rows stay on screen unless dataList is
                // JsonNull. For example, a status 0 reply with a null dataList empties the list
                // and shows the no-data image.
                showLogoutDialog(response.isAppOut)
                if (response.dataList is JsonNull) {
                    historyList.clear()
                    historyAdapter.notifyDataSetChanged()
                    ivNoData.show()
                }
            }
            // Called here as well as in the request's doFinally action.
            hideProgress()
        } catch (throwable: Throwable) {
            showError(throwable)
        }
    }

    // Sends the current status field with a fixed json format. Does nothing when
    // isNetworkAvailable returns false.
    fun loadHistoryByStatus() {
        if (isNetworkAvailable(true)) {
            compositeDisposable.add(ApiClient.getApiService().getRechargeHistory(status,
                AppConstants.username, AppConstants.password, "json", AppConstants.domain,
                AppConstants.accessToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RechargeHistoryProgressCallback(this))
                .doFinally(RechargeHistoryHideProgressTask(this)).subscribe(
                    RechargeHistoryResponseListener(this), RechargeHistoryErrorConsumer(this)))
        }
    }

    // Same pipeline as loadHistoryByStatus, but it searches by the number field and uses its own
    // listener classes.
    fun loadHistoryByNumber() {
        if (isNetworkAvailable(true)) {
            compositeDisposable.add(ApiClient.getApiService().searchRechargeHistory(
                number, AppConstants.username, AppConstants.password, "json", AppConstants.domain,
                AppConstants.accessToken).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RechargeHistoryProgressConsumer(this))
                .doFinally(RechargeHistoryHideProgressTask(this))
                .subscribe(RechargeHistoryResponseConsumer(this), RechargeHistoryErrorHandler(this)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge_history)
        number = intent?.getStringExtra("Number") ?: ""
        setThemeOnToolbar1(R.string.recharge_history)
        applyStatusBarColor()
        tilNumber.setInputColor(darkenColor(getPrimaryColor(), 0.2F))
        tilStatus.setInputColor(darkenColor(getPrimaryColor(), 0.2F))
        tilNumber.setEndIconOnClickListener(NumberClearClickListener(this))
        // Clears the number field's error once it holds any text.
        etNumber.addAfterTextChangedListener {
            if (it.isNotEmpty())
                tilNumber.isErrorEnabled = false
        }
        val statusSheet = BottomSheetDialog(this)
        val statusSheetView: View = layoutInflater.inflate(R.layout.bottom_sheet, null)
        statusSheet.setContentView(statusSheetView)
        statusAdapter = BankAdapter(TRANSACTION_STATUSES, StatusItemClickListener(this, statusSheet))
        statusSheetView.rvBottomSheet.layoutManager = LinearLayoutManager(
            this, RecyclerView.VERTICAL, false)
        statusSheetView.rvBottomSheet.adapter = statusAdapter
        // Not focusable but clickable, so both the field and its end icon just open the status
        // sheet.
        etStatus.isFocusable = false
        etStatus.isClickable = true
        etStatus.setOnClickListener(BottomSheetShowListener(statusSheet))
        tilStatus.setEndIconOnClickListener(BottomSheetShowListener(statusSheet))
        bsdTD = BottomSheetDialog(this)
        layoutDetails = layoutInflater.inflate(R.layout.bottom_sheet_recharge_history, null)
        bsdTD.setContentView(layoutDetails)
        historyAdapter = RechargeHistoryAdapter(historyList, HistoryItemClickListener(this))
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvList.adapter = historyAdapter
        // A Number extra pre-fills the field and runs the search. Otherwise the status query runs
        // with whatever status holds, which is empty at first.
        if (number.isNotEmpty()) {
            etNumber.setText(number)
            loadHistoryByNumber()
        } else {
            loadHistoryByStatus()
        }
    }

}
