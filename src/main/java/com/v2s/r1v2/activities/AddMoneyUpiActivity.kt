/*
 * Shows a wallet top-up screen that lists past UPI orders and, for a pending or returning order,
 * looks up that order's landing page and hands the result to AddMoneyUpiDetails. onCreate styles
 * the views and handles a VIEW intent whose query carries a transaction id and an order number. It
 * then attaches the history list and starts loadPendingUpi and loadUpiHistory, in that order.
 * Every request runs on the io scheduler, reports on the main thread and is added to
 * compositeDisposable. The adapter and upiHistory fields are shared: onCreate builds the adapter
 * first, and loadUpiHistory may later replace both.
 */
package com.v2s.r1v2.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.UpiHistoryAdapter
import app.dialogs.AppConstants
import app.remote.api.ApiClient
import com.v2s.r1v2.models.UpiHistory
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_add_money_upi.*

@Suppress("DEPRECATION")
class AddMoneyUpiActivity : BaseActivity() {

    // Assigned in onCreate before either loader starts, so loadUpiHistory's empty-response branch
    // always has an adapter to notify. A response with orders replaces it with a new instance.
    lateinit var adapter: UpiHistoryAdapter

    private var amountText: String = ""

    // Set to true when the history response has no "0" entry and to false when it has one. It is
    // also set to false whenever loadPendingUpi's config request succeeds or fails.
    @JvmField
    var loading: Boolean = false

    // The list the history adapter shows. It is cleared in place on a response without orders and
    // replaced by the server's list on a response with orders.
    @JvmField
    var upiHistory = ArrayList<UpiHistory>()

    // Requests this user's UPI order history, passing "" for the two middle arguments, with
    // progress shown until the call ends. The result is keyed by "0" in userOrderSta. Without that
    // key the shown list is cleared. With it, that entry's upiList becomes upiHistory and is shown
    // through a new adapter whose click handler does nothing. Nothing is requested when
    // isNetworkAvailable(true) is false.
    private fun loadUpiHistory() {
   if(isNetworkAvailable(true)) {

    val disposable = ApiClient.getApiService().getUpiOrderHistory(AppConstants.domain, "", "",AppConstants.username, AppConstants.password, AppConstants.accessToken).subscribeOn(
        Schedulers.io()).observeOn(
        AndroidSchedulers.mainThread()).doOnSubscribe { showProgress() }.
        doFinally { hideProgress() }. subscribe({
            // The if is an expression, and its last value becomes loading. The "0" lookup with !!
            // in the else branch is reached only after containsKey("0") has returned true.
            loading = if(!it.userOrderSta.containsKey("0")) {
            upiHistory.clear()
            adapter.notifyDataSetChanged()
            true
        } else {
            upiHistory = it.userOrderSta["0"]!!.upiList
            adapter =
                UpiHistoryAdapter(upiHistory) { _, _ -> }
            rvList.adapter = adapter
            false
        }
        }, {
            // A failure shows the throwable's message, or failure_msg when the message is null.
            customToast(it.message ?: getString(R.string.failure_msg), false)
        })

    // Kept with the activity's other subscriptions in compositeDisposable.
    compositeDisposable.add(disposable)
    }

}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setContentView(R.layout.activity_add_money_upi)
        setThemeOnToolbar1(R.string.wallet_topup)
        applyStatusBarColor()

            // The amount field uses the primary colour darkened by 0.2f, and the proceed button is
            // tinted with the plain primary colour.
            tilAmount.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
       btnProceed.backgroundTintList = getPrimaryColorStateList()

        // A VIEW intent carries its data in the URI query. Only the position of each pair matters,
        // not its key. The first "&"-separated pair gives the client transaction id and the second
        // gives the order number. For example "x=12&y=34" yields "12" and "34". With fewer than
        // two pairs, or a pair without "=", nothing is asked for.
        if(Intent.ACTION_VIEW == intent.action) {

            // A VIEW intent without a URI leaves data null. The ?. chain then leaves both ids null
            // and no request is made. encodedQuery keeps percent-escapes, so the ids are passed on
            // still encoded.
            val data: Uri? = intent.data
            val encodedParams = data?.encodedQuery
            // split returns at least one element, so get(0) cannot throw. For the query "x=12",
            // the first pair is "x=12" and orderId below is null.
            val clientTxnId = encodedParams?.split("&")?.get(0)
            val orderId = encodedParams?.split("&")?.getOrNull(1)

            var clientTransactionId : String? = null
            var orderNumber : String? = null

            if(clientTxnId != null) {
                // Only the second "=" part is kept. For "x=12=5" the split gives three parts and
                // the id is "12".
                clientTransactionId = clientTxnId.split("=").getOrNull(1)
                if (clientTransactionId != null) {
                    if(orderId != null) {
                        orderNumber = orderId.split("=").getOrNull(1)

                        if (orderNumber != null){

                            if(isNetworkAvailable(true)) {
                                // Looks up the landing page for this transaction and order. A
                                // status of 1 opens AddMoneyUpiDetails with the whole response
                                // under "data". Any other status shows the response's message. The
                                // status is read with !! and toInt(), so the server must send it
                                // as numeric text.
                                val disposable = ApiClient.getApiService().getLandingPage(AppConstants.domain, clientTransactionId, orderNumber,
                                    AppConstants.username, AppConstants.password, AppConstants.accessToken).subscribeOn(
                                    Schedulers.io()).observeOn(
                                    AndroidSchedulers.mainThread()).doOnSubscribe {
                                    showProgress()
                                }.doFinally {
                                    hideProgress()
                                }.subscribe({ response ->
                                    if(response.status!!.toInt() == 1){
                                        // This local intent shadows the activity's own intent
                                        // property for the rest of the block.
                                        val intent = Intent(this, AddMoneyUpiDetails::class.java)
                                        intent.putExtra("data", response)
                                        startActivity(intent)
                                    }
                                    else{
                                        customToast(response.message!!, false)
                                    }


                                }, { throwable ->

                                    hideProgress()
                                    customToast(throwable.message ?: getString(R.string.failure_msg), false)


                                })
                                    compositeDisposable.add(disposable)
                            }

                        }

                    }
                }
            }
        }

        // The list starts empty and is filled only by loadUpiHistory.
        adapter = UpiHistoryAdapter(upiHistory) { _, _ -> }
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvList.adapter = adapter

        // Typing any character clears an error shown on the amount field.
        etAmount.addAfterTextChangedListener {
            if(it.isNotEmpty()) {
                tilAmount.isErrorEnabled = false
            }
        }
        // Proceed does not start a payment here; it only shows this fixed message.
        btnProceed.setOnClickListener {
            customToast("Server down. Use S-PAY.", false)
        }




        // Both requests start here and run independently, so either one may finish first.
        loadPendingUpi()
        loadUpiHistory()


    }

    // Fetches the UPI config for this user. A null or empty callbackUrl means there is no pending
    // order, and a toast says so. Otherwise the pending order's fields are copied and the landing
    // page is looked up for clientReferenceId and orderId. A status of 1 opens AddMoneyUpiDetails
    // with the response as "data" plus the twelve copied fields as string extras.
    private fun loadPendingUpi() {

        if(isNetworkAvailable(true)) {
            val disposable = ApiClient.getApiService().getUpiConfig(AppConstants.domain, AppConstants.username, AppConstants.password, AppConstants.accessToken).subscribeOn(
                Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()).doOnSubscribe { showProgress() }.
            doFinally { hideProgress() }.subscribe({
                loading = false;

                // The null test comes first, so isEmpty() is called only on a non-null URL.
                if((it.upiResults.callbackUrl == null || it.upiResults.callbackUrl.isEmpty())){
                    customToast("There are no pending orders at the moment. Try again Later", false)
                }
                else{



                    // The fields are copied into locals because, inside the nested subscribe
                    // below, it refers to the landing-page response rather than this config.
                    val callbackUrl = it.upiResults.callbackUrl
                    val clientReferenceId = it.upiResults.clientReferenceId
                    val customerEmailId = it.upiResults.customerEmailId
                    val customerMobile = it.upiResults.customerMobile
                    val customerName = it.upiResults.customerName
                    val orderCallBackUrl = it.upiResults.orderCallBackUrl
                    val orderType = it.upiResults.orderType


                    val orderId = it.upiResults.orderId

                    val callbackStatus = it.upiResults.callbackStatus
                    val orderKey = it.upiResults.orderKey
                    val orderReferenceId = it.upiResults.orderReferenceId
                    val paymentGateway = it.upiResults.paymentGateway




                    if(isNetworkAvailable(true)) {
                        // The nested lookup has empty doOnSubscribe and doFinally blocks, so it
                        // shows no progress of its own. The outer call's doFinally hides the
                        // progress indicator once the config request finishes.
                        val disposable = ApiClient.getApiService().getLandingPage(AppConstants.domain, clientReferenceId, orderId, AppConstants.username, AppConstants.password, AppConstants.accessToken).subscribeOn(
                            Schedulers.io()).observeOn(
                            AndroidSchedulers.mainThread()).doOnSubscribe {

                        }.doFinally {

                        }.subscribe({
                            // Here it is the landing-page response, and its status must be numeric
                            // text.
                            if(it.status!!.toInt() == 1){
                                val extras = Bundle()

                                extras.putString("callbackUrl", callbackUrl)
                                extras.putString("clientReferenceId", clientReferenceId)
                                extras.putString("customerEmailId", customerEmailId)
                                extras.putString("customerMobile", customerMobile)
                                extras.putString("customerName", customerName)
                                extras.putString("orderCallBackUrl",orderCallBackUrl)
                                extras.putString("orderType", orderType)
                                extras.putString("orderId", orderId)
                                extras.putString("callbackStatus", callbackStatus)
                                extras.putString("orderKey", orderKey)
                                extras.putString("orderReferenceId", orderReferenceId)
                                extras.putString("paymentGateway", paymentGateway)




                                val intent = Intent(this, AddMoneyUpiDetails::class.java)
                                intent.putExtra("data", it)
                                // putExtras merges the twelve string keys next to "data". All the
                                // keys differ, so no extra overwrites another.
                                intent.putExtras(extras)
                                startActivity(intent)
                            }
                            else{
                                customToast(it.message!!, false)
                            }


                        }, {

                            customToast(it.message ?: getString(R.string.failure_msg), false)


                        })
                            // The nested subscription is tracked separately from the outer one
                            // added below.
                            compositeDisposable.add(disposable)
                    }



                }

            }, {
                // A failed config request also resets loading to false before the error toast.
                loading = false;
                customToast(it.message ?: getString(R.string.failure_msg), false)
            })



            compositeDisposable.add(disposable)
        }

    }

}
