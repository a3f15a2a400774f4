/*
 * Runs a two-step bill payment. The user picks a biller category and a biller from bottom sheets,
 * fills in that biller's input fields, fetches the bill, and then pays it. The fetching flag
 * selects the step: while it is false, Proceed fetches a bill; while it is true, Proceed pays the
 * fetched bill and the edit icon resets the screen. showInputs fills inputObjects from the chosen
 * biller, and the text listeners write the typed values into those same objects. A successful
 * fetch stores fetchedBill and customerNumber, which the payment then reads. Biller data is loaded
 * in onCreate and again after each reset.
 */
package com.v2s.r1v2.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BankAdapter
import app.dialogs.AppConstants
import app.remote.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.models.BillerCategory
import com.v2s.r1v2.models.FetchedBill
import com.v2s.r1v2.models.InputObject
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.inflateView
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setCursorColor
import com.v2s.r1v2.utils.setInputColor
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_b_b_p_s.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*
import org.json.JSONException
import org.json.JSONObject

@Suppress("DEPRECATION")
class BBPSActivity : BaseActivity() {

    /**
     * Each adapter is built over a list that is then changed only in place (categoryNames and
     * billerNames), followed by a notify call. Replacing either list object would leave its
     * adapter showing the old one.
     */
    lateinit var categoryAdapter: BankAdapter
    lateinit var billerAdapter: BankAdapter

    /**
     * showInputs fills this with references to the chosen biller's objects. Values typed into the
     * fields therefore also land in the objects held by selectedCategory.
     */
    private var inputObjects = ArrayList<InputObject>()

    /**
     * The flat list of biller entries. Each entry carries a category name, a biller description,
     * an id and its inputs. A successful load replaces the whole list.
     */
    var billerCategories = ArrayList<BillerCategory>()

    /**
     * Holds the entry picked in the biller sheet. Its billerId goes into the fetch, and a billerId
     * of 0 together with an empty category name means nothing has been chosen.
     */
    private var selectedCategory = BillerCategory()

    /**
     * The distinct category names, sorted, that the category sheet shows.
     */
    var categoryNames = ArrayList<String>()

    private var billerNames = ArrayList<String>()

    /**
     * Reset to an empty FetchedBill before each fetch and after a failed one. The payment reads
     * its request id, amount, dates, name and source.
     */
    private var fetchedBill = FetchedBill()

    private var selectedCategoryName = ""

    private var selectedBillerName = ""

    /**
     * Set during a fetch to the value of the input whose id is 1, or "" if there is none. It is
     * sent as the customer id when paying and shown in the result dialog.
     */
    private var customerNumber = ""

    /**
     * Becomes true after a successful fetch and false again when the edit icon resets the screen.
     */
    var fetching = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_b_b_p_s)
        setThemeOnToolbar2("BBPS Bill Payment", root)

        ivEdit.imageTintList = getPrimaryColorStateList()
        tvFinal.setTextColor(getPrimaryColorStateList())
        applyStatusBarColor()

        // Both selection fields and the final-bill cursor use the primary colour darkened by 0.2f.
        tilBillerCategory.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilBillerName.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        etFinalBill.setCursorColor(darkenColor(getPrimaryColor(), 0.2f))

        btnProceed.backgroundTintList = getPrimaryColorStateList()

        rbEarly.buttonTintList = getPrimaryColorStateList()
        rbLate.buttonTintList = getPrimaryColorStateList()


        etBillerCategory.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilBillerCategory.isErrorEnabled = false
            }
        }

        etBillerName.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilBillerName.isErrorEnabled = false
            }
        }

        // The selection fields are clickable but not focusable, so a tap opens a sheet instead of
        // the keyboard.
        etBillerCategory.isFocusable = false
        etBillerCategory.isClickable = true

        etBillerName.isFocusable = false
        etBillerName.isClickable = true

        val categorySheet = BottomSheetDialog(this)
        val categoryView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        categorySheet.setContentView(categoryView)
        categoryAdapter = BankAdapter(categoryNames) { position, _ ->
            val value = categoryNames[position]
            etBillerCategory.setText(value)
            // Picking a category lists its billers and clears the biller name.
            selectedCategoryName = value
            etBillerName.setText("")
            selectedBillerName = ""
            billerNames.clear()
            // Billers keep their load order. With entries (Electricity, A), (Water, B) and
            // (Electricity, C), picking Electricity lists A and then C.
            billerNames.addAll(billerCategories.filter { it.billerCategory == value }.map { it.categoryDescription })
            billerAdapter.notifyDataSetChanged()
            categorySheet.dismiss()
        }
        categoryView.rvBottomSheet.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        categoryView.rvBottomSheet.adapter = categoryAdapter

        etBillerCategory.setOnClickListener {
            categorySheet.show()
        }

        tilBillerCategory.setEndIconOnClickListener {
            categorySheet.show()
        }

        val billerSheet = BottomSheetDialog(this)
        val billerView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        billerSheet.setContentView(billerView)
        billerAdapter = BankAdapter(billerNames) { position, _ ->
            val value = billerNames[position]
            etBillerName.setText(value)
            selectedBillerName = value
            // The biller's input fields are built for the fetch.
            selectedCategory = billerCategories.first { it.billerCategory == selectedCategoryName && it.categoryDescription == value }
            showInputs()
            billerSheet.dismiss()
        }
        billerView.rvBottomSheet.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        billerView.rvBottomSheet.adapter = billerAdapter

        etBillerName.setOnClickListener {
            // The biller sheet opens only after a category or biller has been chosen; otherwise it
            // stays closed.
            if(selectedCategoryName.isEmpty() && selectedBillerName.isEmpty()) {
                billerSheet.dismiss()
            } else {
                billerSheet.show()
            }
        }

        tilBillerName.setEndIconOnClickListener {
            if(selectedCategoryName.isEmpty() && selectedBillerName.isEmpty()) {
                billerSheet.dismiss()
            } else {
                billerSheet.show()
            }
        }

        // The bill amount cannot be edited; only a successful fetch sets its text.
        etFinalBill.isClickable = false
        etFinalBill.isFocusable = false
        etFinalBill.isFocusableInTouchMode = false

        ivEdit.setOnClickListener {
            if(fetching) {
                btnProceed.isEnabled = fetching
                fetching = false
                billerCategories.clear()
                categoryNames.clear()
                selectedCategory = BillerCategory()
                selectedCategoryName = ""
                billerNames.clear()
                selectedBillerName = ""
                etBillerCategory.setText("")
                etBillerName.setText("")
                etBillerCategory.isEnabled = true
                tilBillerCategory.isEnabled = true
                etBillerName.isEnabled = true
                tilBillerName.isEnabled = true
                inputObjects.clear()
                customerNumber = ""
                fetchedBill = FetchedBill()
                clInputs.removeAllViews()
                clOutputs.removeAllViews()
                clOutputs.visibility = View.GONE
                btnProceed.setText(R.string.fetch_bill)
                categoryAdapter.notifyDataSetChanged()
                // Reloads the billers the same way onCreate does, except that a non-success status
                // also empties the category list before the toast.
                val disposable = ApiClient.getApiService().getBillersInfo(AppConstants.domain).subscribeOn(
                    Schedulers.io()
                ).observeOn(
                    AndroidSchedulers.mainThread()
                ).doOnSubscribe {
                    showProgress()
                }.doFinally {
                    hideProgress()
                }.subscribe({ response  ->
                    if(response.status == 1) {

                        categoryNames.clear()
                        // Repeated category names collapse into one sorted list. For example,
                        // ["Water", "Electricity", "Water"] becomes ["Electricity", "Water"].
                        categoryNames.addAll(response.billerCategories.map { it.billerCategory }.distinct().sorted())
                        billerCategories = response.billerCategories

                        categoryAdapter.notifyDataSetChanged()

                    } else {
                        categoryNames.clear()
                        categoryAdapter.notifyDataSetChanged()
                        customToast(response.message, false)
                    }
                }, {
                    customToast(it.message ?: getString(R.string.failure_msg), false)

                })
                compositeDisposable.add(disposable)
            } else {
                customToast(getString(R.string.first_fetch_bill), false)
            }

        }

        // The label is set first from the current step, and the branch then runs either the fetch
        // or the payment.
        btnProceed.setOnClickListener {

            btnProceed.setText(if (fetching) R.string.pay_bill else R.string.fetch_bill)

            if(!fetching) {
                // The category error shows only when no biller id and no category name have been
                // chosen. The biller name is checked next, and then the inputs.
                if (selectedCategory.billerId == 0 && selectedCategoryName.isEmpty()) {
                    tilBillerCategory.isErrorEnabled = true
                    tilBillerCategory.error = getString(R.string.select_biller_category)
                } else if (selectedBillerName.isEmpty()) {
                    tilBillerName.isErrorEnabled = true
                    tilBillerName.error = getString(R.string.select_biller_name)
                } else if(inputObjects.isNotEmpty() && inputObjects.any { it.value.isNullOrEmpty() }) {
                    customToast(getString(R.string.all_inputs_mandatory), false)
                } else {
                    // Proceed stays disabled until the fetch response or error arrives, which
                    // blocks a second fetch.
                    btnProceed.isEnabled = false
                    fetchedBill = FetchedBill()
                    val params = mutableMapOf<String, String>()
                    params.put("agentid", AppConstants.agentCode )
                    params.put("latitude", AppConstants.latitude)
                    params.put("longitude", AppConstants.longitude)
                    params.put("postalcode", AppConstants.pinCode)
                    params.put("Reserve_field1", "")
                    params.put("Reserve_field2", "")
                    params.put("mac", AppConstants.macId)
                    params.put("imei", AppConstants.deviceId)
                    params.put("developerkey",AppConstants.devKey)
                    params.put("ver", AppConstants.appVersion)
                    params.put("ip", AppConstants.userIp)
                    params.put("key", AppConstants.apiKey)
                    params.put("format", "json")
                    params.put("Agent_id", AppConstants.agentCode)
                    params.put("customer_mobile", AppConstants.memberId)
                    params.put("biller_id", selectedCategory.billerId.toString())
                    // customer_id is taken from the first input object, or "" for a biller with none.
                    params.put("customer_id", inputObjects.firstOrNull()?.value?:"")

                    // Each input's id must be non-null numeric text, because of !! and toInt().
                    // For inputs with ids "1" and "3" holding "A" and "C", customer_param1 is "A",
                    // customer_param3 is "C", and the other six are "". customerNumber then
                    // becomes "A".
                    for (i in 1..8) {
                        val value = inputObjects.firstOrNull {
                            it.id!!.toInt() == i
                        }?.value
                        params["customer_param$i"] = if (value.isNullOrEmpty()) {
                            ""
                        } else {
                            value
                        }

                        if (i == 1 && value.isNullOrEmpty()) {
                            customerNumber = ""
                        } else if (i == 1) {
                            customerNumber = value!!
                        }
                    }
                    // The parameter map is sent as a JSON object string, along with the biller id
                    // on its own.
                    val disposable = ApiClient.getApiService().fetchBill(params["biller_id"] ?: "", JSONObject(params as Map<*, *>).toString(), AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken).subscribeOn(
                        Schedulers.io()
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    ).doOnSubscribe {
                        showProgress()
                    }.doFinally {
                        hideProgress()
                    }.subscribe({
                        btnProceed.isEnabled = true
                        if(it.status!!.toInt() == 1) {
                            fetchedBill = it
                            etFinalBill.setText(fetchedBill.billAmount)
                            // For example, a 200-character reference shows its first 140
                            // characters followed by "...", while a reference of exactly 140
                            // characters is shown whole.
                            val ft = 140
                            tilBillReference.hint = "${fetchedBill.billerResponse.field1.paramName} :"
                            if (fetchedBill.billerResponse.field1.paramValue.length > ft) {
                                etBillReference.setText(fetchedBill.billerResponse.field1.paramValue.take(ft) + "...")
                            } else {
                                etBillReference.setText(fetchedBill.billerResponse.field1.paramValue)
                            }
                            tilBilledBy.hint = "${fetchedBill.billerResponse.fieldb6.paramName} :"
                            etBilledBy.setText(fetchedBill.billerResponse.fieldb6.paramValue)
                            // "Date" is removed in any case, so a parameter named "Due Date" gives
                            // the hint "Due  :".
                            tilDueDate.hint = "${fetchedBill.billerResponse.fieldb3.paramName.replace("Date", "", true)} :"
                            etDueDate.setText(fetchedBill.billerResponse.fieldb3.paramValue)

                            clOutputs.visibility = View.VISIBLE

                            etBillerCategory.isEnabled = false
                            tilBillerCategory.isEnabled = false
                            etBillerName.isEnabled = false
                            tilBillerName.isEnabled = false
                            // The layout at each index is cast and disabled. This relies on
                            // showInputs having added exactly one layout per input, in
                            // inputObjects order.
                            for (i in 1 .. inputObjects.size) {
                                val til = clInputs[i - 1] as TextInputLayout
                                til.isEnabled = false
                            }
                            // From now on, Proceed pays and the edit icon can reset the screen.
                            fetching = true
                            btnProceed.setText(R.string.pay_bill)


                        } else {
                            // A non-success status clears the outputs and the stored bill but
                            // keeps the selections, so the user can fetch again.
                            fetchedBill = FetchedBill()
                            etFinalBill.setText("")
                            tilBillReference.hint = ":"
                            etBillReference.setText("")
                            tilBilledBy.hint = ":"
                            etBilledBy.setText("")
                            tilDueDate.hint = ":"
                            etDueDate.setText("")
                            clOutputs.visibility = View.GONE
                            customToast(it.message, false)
                        }

                    }, {
                        btnProceed.isEnabled = true
                        fetchedBill = FetchedBill()
                        etFinalBill.setText("")
                        tilBillReference.hint = ":"
                        etBillReference.setText("")
                        tilBilledBy.hint = ":"
                        etBilledBy.setText("")
                        tilDueDate.hint = ":"
                        etDueDate.setText("")
                        clOutputs.visibility = View.GONE
                        customToast(it.message ?: getString(R.string.failure_msg), false)
                    })
                    compositeDisposable.add(disposable)
                }
            } else {

                // Payment needs an amount, and only a successful fetch fills this field.
                if(etFinalBill.text.toString().isNotEmpty()) {
                    btnProceed.isEnabled = false
                    // When neither radio button is checked, the payment type defaults to "early".
                    val paymentType = when {
                        rbEarly.isChecked -> "early"
                        rbLate.isChecked -> "late"
                        else -> "early"
                    }
                    val params = mutableMapOf<String, String>()
                    params.put("agentid", AppConstants.agentCode )
                    params.put("latitude", AppConstants.latitude)
                    params.put("longitude", AppConstants.longitude)
                    params.put("postalcode", AppConstants.pinCode)

                    params.put("mac", AppConstants.macId)
                    params.put("imei", AppConstants.deviceId)
                    params.put("developerkey",AppConstants.devKey)
                    params.put("ver", AppConstants.appVersion)
                    params.put("ip", AppConstants.userIp)

                    params.put("format", "json")

                    params.put("customerid", customerNumber)
                    params.put("paymentType", paymentType)
                    params.put("customerName", fetchedBill.customerName)
                    params.put("complaint_desc", "")
                    params.put("requestid", fetchedBill.requestId)
                    params.put("bill_amount", fetchedBill.billAmount)
                    params.put("duedate", fetchedBill.dueDate)
                    // Strips a trailing zero fraction. "150.00" becomes "150" and "150.0" becomes
                    // "150"; "150.05" and "150.50" are sent as they are.
                    params.put("amount", etFinalBill.text.toString().replace(Regex("\\.0+$"), ""))
                    params.put("mobile_no", AppConstants.memberId)
                    params.put("otc", "")
                    params.put("mac_address", AppConstants.macId)
                    params.put("billerName", selectedBillerName)
                    params.put("billDate", fetchedBill.billDate)
                    params.put("paytype", fetchedBill.source)
                    params.put("parameterized", "yes")

                    // Each input is sent as param<id>.
                    for (i in inputObjects) {
                        params["param${i.id}"] = i.value?:""
                    }
                    // Fills param8 downwards with "" until it reaches the highest id that has an
                    // input. With inputs 1 and 3, params 8 to 4 become "", and param2 is not sent.
                    for (i in 8 downTo 1) {
                        if(inputObjects.any { it.id == i.toString() }) {
                            break
                        }
                        params["param$i"] = ""
                    }
                    val disposable = ApiClient.getApiService().fetchPayBill(customerNumber, params["amount"] ?: "", paymentType, fetchedBill.requestId, JSONObject(params as Map<*, *>).toString(), "", AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken).subscribeOn(
                        Schedulers.io()
                    ).observeOn(
                        AndroidSchedulers.mainThread()
                    ).doOnSubscribe {
                        showProgress()
                    }.doFinally {
                        hideProgress()
                    }.subscribe({

                        // The transaction status text is shown as a success toast before the
                        // details dialog opens.
                        customToast(it.trasactionstatus, true)
                        // Every null value is read as "" before parsing. Missing keys produce an
                        // empty reference id or time instead of an error.
                        val responseJsonObject = JSONObject(it.paymentResponse.replace(Regex(":\\s*null"),":\"\""))
                        val referenceId = try {
                            // The reference id is the Transactionid of the first Txns_Param entry.
                            // If any part is missing, a JSONException makes it "".
                            responseJsonObject.getJSONArray("Txns_Param").getJSONObject(0).getString("Transactionid")
                        } catch (e: JSONException) {
                            ""
                        }
                        val time = try {
                            // The "T" between the date and the time is replaced with a space.
                            responseJsonObject.getString("Transaction_Time").replace("T", " ")
                        } catch (e: JSONException) {
                            ""
                        }
                        // The dialog cannot be cancelled, so it closes only through a button. Its
                        // dismiss listener finishes this activity. "Show report" starts
                        // BBPSReportActivity before dismissing.
                        val bldr = AlertDialog.Builder(this)
                        bldr.apply {
                            setTitle(it.message)
                            setMessage("Amount Paid : $rupeeSym${etFinalBill.text}\nNumber : $customerNumber\nReference ID : $referenceId\nTime : $time")
                            setPositiveButton(getString(R.string.ok), null)
                            setNegativeButton(getString(R.string.show_report)) { dialog, _ ->
                                dialog.dismiss()
                                startActivity(Intent(this@BBPSActivity, BBPSReportActivity::class.java))
                            }
                            setCancelable(false)
                            setOnDismissListener {
                                finish()
                            }
                            show()
                        }
                        // Proceed is enabled again after both a result and an error, so a failed
                        // payment can be retried.
                        btnProceed.isEnabled = true
                    }, {
                        btnProceed.isEnabled = true
                        customToast(it.message ?: getString(R.string.failure_msg), false)

                    })
                    compositeDisposable.add(disposable)
                } else {
                    customToast(getString(R.string.first_fetch_bill), false)
                }
            }

        }

    // The first biller load. On success it fills the category sheet, and on a non-success status
    // it leaves any existing names as they are.
    if(isNetworkAvailable(true)) {
        val disposable = ApiClient.getApiService().getBillersInfo(AppConstants.domain).subscribeOn(
            Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()).doOnSubscribe { showProgress() }. doFinally { hideProgress() }.
        subscribe({

            if(it.status == 1) {

                categoryNames.clear()
                categoryNames.addAll(it.billerCategories.map { it.billerCategory }.distinct().sorted())
                billerCategories = it.billerCategories

                categoryAdapter.notifyDataSetChanged()

            } else {
                customToast(it.message, false)
            }

        },{customToast(it.message ?: getString(R.string.failure_msg), false)

        })
        compositeDisposable.add(disposable)

    }

    }
    // Builds a field for each input of the chosen biller; typing keeps the input's value.
    private fun showInputs() {
        // The old fields are removed first, so switching billers leaves no stale inputs. Each
        // listener writes only into the input it was created for.
        inputObjects.clear()
        inputObjects.addAll(selectedCategory.inputObjects)
        clInputs.removeAllViews()
        for (input in inputObjects) {
            val til = clInputs.inflateView(R.layout.item_custom_field) as TextInputLayout
            til.hint = input.paramName
            til.findViewById<TextInputEditText>(R.id.etValue).addAfterTextChangedListener { input.value = it }
            clInputs.addView(til)
        }
    }

companion object {
    /**
     * Placed before the paid amount in the payment result dialog.
     */
    const val rupeeSym = "\u20B9"
}
}
