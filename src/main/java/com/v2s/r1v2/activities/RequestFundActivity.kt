/*
 * Screen that collects a fund request: the user picks a request-to role, a payment mode and a bank
 * from one shared bottom sheet, then fills in payer details, amount, date, reference and remark,
 * and submits. Picking a role or a bank calls validateAndFetch, which queries the admin-bank or
 * the sponsor-bank endpoint. handleResponse turns a BaseResponse into either the bank list or the
 * chosen bank's details. The fields requestTo, accountNo and requestId carry the selection from
 * the pickers to the fetches and on to placeFundRequest, which runs only after verifyInputs
 * passes.
 */
package com.v2s.r1v2.activities

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.adapters.BankAdapter
import app.remote.api.ApiClient
import app.dialogs.AppConstants
import app.listeners.RequestFundErrorConsumer
import app.listeners.RequestFundErrorConsumer2
import app.listeners.RequestFundHideProgressAction
import app.listeners.RequestFundProgressConsumer
import app.listeners.RequestFundProgressHandler
import com.v2s.r1v2.listeners.RequestFundResponseConsumer
import com.v2s.r1v2.models.Bank
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.KeyValue
import com.v2s.r1v2.utils.PAYMENT_MODES
import com.v2s.r1v2.utils.USER_ROLES
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.hideError
import com.v2s.r1v2.utils.isEmpty
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.r1v2.utils.showError
import com.v2s.storenetapp.R
import kotlinx.android.synthetic.main.activity_request_fund.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*
import java.util.Calendar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class RequestFundActivity : BaseActivity() {
    @JvmField
    var paymentMode = ""
    /**
     * Role text picked in the request-to sheet; while it is empty the payment-mode and bank
     * pickers refuse to open, and handleResponse sets it back to empty when no banks come back.
     */
    @JvmField
    var requestTo = ""
    /**
     * Empty while no bank is chosen, which decides both whether fetches send requestId or an empty
     * id and how handleResponse reads dataList; set first to the picked bank's text, then to the
     * account number returned for it.
     */
    @JvmField
    var accountNo = ""
    /**
     * Holds the role code "1", "2" or "3" after a role pick, then the picked bank's KeyValue
     * value; placeFundRequest sends whichever was set last.
     */
    private var requestId = ""
    /**
     * Filled only from a fetched Bank and shown in the bank-details sheet that ivInfo opens.
     */
    private var bankName = ""
    private var branchAddress = ""
    private var amount = ""
    @JvmField
    var remark = ""
    private var refNo = ""
    /**
     * Set by the date picker as month/day/year without zero padding: picker month index 2 and day
     * 7 give "3/7/" plus the year, while the field shows "7-3-" plus the year.
     */
    @JvmField
    var date = ""
    /**
     * lateinit: assigned only once a non-empty Bank list arrives.
     */
    private lateinit var bank: Bank
    /**
     * Parallel to bankNames: position pos in bankAdapter maps to keyValueList[pos], so both are
     * refilled together.
     */
    private var keyValueList: ArrayList<KeyValue> = arrayListOf()
    /**
     * This same list instance is handed to bankAdapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private var bankNames: ArrayList<String> = arrayListOf()
    lateinit var requestToAdapter: BankAdapter
    lateinit var paymentModeAdapter: BankAdapter
    lateinit var bankAdapter: BankAdapter
    /**
     * Separate sheet for the fetched bank details, built once in onCreate and reused.
     */
    private lateinit var bankDetailsSheet: BottomSheetDialog
    private lateinit var bankDetailsView: View


    /**
     * Sets up theme colors, then the shared picker sheet with its three adapters and field
     * listeners, then the bank-details sheet and the submit button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_request_fund)

        setThemeOnToolbar2("Request Fund", root)
        applyStatusBarColor()
        ivInfo.imageTintList = getPrimaryColorStateList()
        tilRequestTo.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilPaymentMode.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilBank.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilBankName.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilBankBranch.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilPayerAccount.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilAmount.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilDate.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilRefNo.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilRemark.setInputColor(darkenColor(getPrimaryColor(), 0.2f))

        btnPlaceOrder.backgroundTintList = getPrimaryColorStateList()

        // The picker fields are not focusable, so a tap opens a sheet or dialog instead of the
        // keyboard.
        etRequestTo.isFocusable = false
        etRequestTo.isClickable = true

        etPaymentMode.isFocusable = false
        etPaymentMode.isClickable = true

        etBank.isFocusable = false
        etBank.isClickable = true

        etDate.isFocusable = false
        etDate.isClickable = true


        // One bottom sheet serves all three pickers; each opener swaps rvBottomSheet's adapter
        // before showing it.
        val bottomSheet = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheet.setContentView(view)

        view.apply {
            val manager = LinearLayoutManager(this@RequestFundActivity, RecyclerView.VERTICAL, false)
            rvBottomSheet.layoutManager = manager
            val role = AppConstants.getUserType()
            // Role "1" sees only the first USER_ROLES entry, role "2" the first two, and any other
            // role every entry except "Master Distributor".
            val list = when {
                role == "1" -> USER_ROLES.take(1).toMutableList()
                role == "2" -> USER_ROLES.take(2).toMutableList()
                else -> USER_ROLES.minus("Master Distributor").toMutableList()
            }

            // On a role pick: clears accountNo so the next fetch asks for the bank list, maps the
            // role to requestId by its position in USER_ROLES (any other text gives an empty id),
            // then fetches.
            requestToAdapter = BankAdapter(list) { pos, data ->
                requestTo = data
                // A new role lists its banks again.
                accountNo = ""
                requestToAdapter.notifyDataSetChanged()
                bottomSheet.dismiss()
                etRequestTo.setText(data)
                requestId = when (data) {
                    USER_ROLES[0] -> "1"
                    USER_ROLES[1] -> "2"
                    USER_ROLES[2] -> "3"
                    else -> ""
                }

                // accountNo is empty at this point, so validateAndFetch sends an empty id.
                validateAndFetch()
            }

            etRequestTo.setOnClickListener {

                // Both branches end in show; the check only skips reassigning an adapter that is
                // already in place.
                if (rvBottomSheet.adapter == requestToAdapter) {
                    bottomSheet.show()
                } else {
                    rvBottomSheet.adapter = requestToAdapter
                    bottomSheet.show()
                }
            }

            // The end icon opens the same sheet as a tap on the field.
            tilRequestTo.setEndIconOnClickListener {
                if (rvBottomSheet.adapter == requestToAdapter) {
                    bottomSheet.show()
                } else {
                    rvBottomSheet.adapter = requestToAdapter
                    bottomSheet.show()
                }
            }

            paymentModeAdapter = BankAdapter(PAYMENT_MODES) { pos, data ->
                paymentMode = data
                paymentModeAdapter.notifyDataSetChanged()
                bottomSheet.dismiss()
                etPaymentMode.setText(data)

                // Once a mode is chosen, the payer's bank details are entered.
                llBankDetail.show()
            }

            etPaymentMode.setOnClickListener {
                // Payment mode needs a role first; while requestTo is empty, including after
                // handleResponse clears it, a toast shows instead of the sheet.
                if (requestTo == "") {
                    Toast.makeText(this@RequestFundActivity, "Select request to first", Toast.LENGTH_LONG).show()
                } else {

                    if (rvBottomSheet.adapter == paymentModeAdapter) {
                        bottomSheet.show()
                    } else {
                        rvBottomSheet.adapter = paymentModeAdapter
                        bottomSheet.show()
                    }
                }
            }

            tilPaymentMode.setEndIconOnClickListener {
                if (requestTo == "") {
                    Toast.makeText(this@RequestFundActivity, "Select request to first", Toast.LENGTH_LONG).show()
                } else {
                    if (rvBottomSheet.adapter == paymentModeAdapter) {
                        bottomSheet.show()
                    } else {
                        rvBottomSheet.adapter = paymentModeAdapter
                        bottomSheet.show()
                    }
                }
            }

            // pos indexes keyValueList, which stays aligned with bankNames; the pick sets
            // requestId to that bank's value and accountNo to its text, so the following
            // validateAndFetch sends the id and handleResponse reads Bank entries.
            bankAdapter = BankAdapter(bankNames) { pos, data ->
                requestId = keyValueList[pos].value
                accountNo = data
                bankAdapter.notifyDataSetChanged()
                bottomSheet.dismiss()
                etBank.setText(data)
                validateAndFetch()
            }

            etBank.setOnClickListener {
                if (requestTo == "") {
                    Toast.makeText(this@RequestFundActivity, "Select request to first", Toast.LENGTH_LONG).show()
                } else {

                    if (rvBottomSheet.adapter == bankAdapter) {
                        bottomSheet.show()
                    } else {
                        rvBottomSheet.adapter = bankAdapter
                        bottomSheet.show()
                    }
                }
            }

            tilBank.setEndIconOnClickListener {
                if (requestTo == "") {
                    Toast.makeText(this@RequestFundActivity, "Select request to first", Toast.LENGTH_LONG).show()
                } else {
                    if (rvBottomSheet.adapter == bankAdapter) {
                        bottomSheet.show()
                    } else {
                        rvBottomSheet.adapter = bankAdapter
                        bottomSheet.show()
                    }
                }
            }

            // These listeners only clear a field's error once it has text; verifyInputs is what
            // sets errors.
            etBankName.addAfterTextChangedListener {
                if (it.isNotEmpty())
                    tilBankName.isErrorEnabled = false
            }

            etBankBranch.addAfterTextChangedListener {
                if (it.isNotEmpty())
                    tilBankBranch.isErrorEnabled = false
            }

            etPayerAccount.addAfterTextChangedListener {
                if (it.isNotEmpty())
                    tilPayerAccount.isErrorEnabled = false
            }

            etAmount.addAfterTextChangedListener {
                // Non-numeric text counts as 0.0, so the amount error clears only for a positive
                // number.
                if ((it.toDoubleOrNull() ?: 0.0) > 0) {
                    tilAmount.isErrorEnabled = false
                }
            }

            etDate.setOnClickListener {
                val calender = Calendar.getInstance()
                val year = calender.get(Calendar.YEAR)
                val month = calender.get(Calendar.MONTH)
                val day = calender.get(Calendar.DAY_OF_MONTH)
                // Opens on today's date; the listener gets a zero-based month, hence month + 1 in
                // both strings.
                val datePicker = DatePickerDialog(this@RequestFundActivity, DatePickerDialog.OnDateSetListener { view, year, month, dayOfMonth ->
                    date = "" + (month + 1) + "/" + dayOfMonth + "/" + year
                    val setDate = "$dayOfMonth-${month + 1}-$year"
                    etDate.setText(setDate)
                }, year, month, day)
                // Days after today cannot be picked.
                datePicker.datePicker.maxDate = System.currentTimeMillis()

                datePicker.show()
            }

            etRefNo.addAfterTextChangedListener {
                if (it.isNotEmpty())
                    tilRefNo.isErrorEnabled = false
            }

            etRemark.addAfterTextChangedListener {
                if (it.isNotEmpty())
                    tilRemark.isErrorEnabled = false
            }

        }


        // Built once; each ivInfo tap refills its fields from the stored bank values.
        bankDetailsSheet = BottomSheetDialog(this@RequestFundActivity)
        bankDetailsView = layoutInflater.inflate(R.layout.bottom_sheet_bank_details, null)
        bankDetailsSheet.setContentView(bankDetailsView)

        ivInfo.setOnClickListener {
            bankDetailsView.apply {
                // Old errors are cleared before the current values are written in.
                findViewById<TextInputLayout>(R.id.tilBankName).hideError()
                findViewById<TextInputLayout>(R.id.tilAccountNo).hideError()
                findViewById<TextInputLayout>(R.id.tilBranchAddress).hideError()

                findViewById<TextInputEditText>(R.id.etBankName).setText(bankName)
                findViewById<TextInputEditText>(R.id.etAccountNo).setText(accountNo)
                findViewById<TextInputEditText>(R.id.etBranchAddress).setText(branchAddress)

                bankDetailsSheet.show()
            }
        }

        // The request is sent only when every check in verifyInputs passes.
        btnPlaceOrder.setOnClickListener {
            if (verifyInputs()) {
                placeFundRequest()
            }
        }



    }


    /**
     * Checks every field instead of stopping at the first failure, so all errors show at once;
     * isPassed turns false on any failure.
     */
    private fun verifyInputs(): Boolean {
        var isPassed = true
        with(tilDate) {
            if (etDate.isEmpty()) {
                isPassed = false
                showError("Date is mandatory field")
            } else {
                hideError()
            }
        }

        with(tilPayerAccount) {
            if (etPayerAccount.isEmpty()) {
                isPassed = false
                showError("Payer account is mandatory field")
            } else {
                hideError()
            }
        }
        with(tilPaymentMode) {
            if (etPaymentMode.isEmpty()) {
                isPassed = false
                showError("Select payment mode")
            } else {
                hideError()
            }
        }
        with(tilRequestTo) {
            if (etRequestTo.isEmpty()) {
                isPassed = false
                showError("Request to field required")
            } else {
                hideError()
            }
        }

        with(tilAmount) {
            when {
                etAmount.isEmpty() -> {
                    isPassed = false
                    showError("Amount required")
                }
                // Amounts under 100 fail: "99.5" shows "Invalid amount" while "100" passes.
                etAmount.text.toString().toDouble() < 100 -> {
                    isPassed = false
                    showError("Invalid amount")
                }
                else -> {
                    hideError()
                }
            }
        }
        with(tilBankBranch) {
            when {
                etBankBranch.isEmpty() -> {
                    isPassed = false
                    showError("Branch Name required")
                }
                else -> {
                    hideError()
                }
            }
        }

        with(tilBankName) {
            when {
                etBankName.isEmpty() -> {
                    isPassed = false
                    showError("Bank Name required")
                }
                else -> {
                    hideError()
                }
            }
        }

        with(tilRemark) {
            if (etRemark.isEmpty()) {
                isPassed = false
                showError("Remark required")

            } else {
                hideError()
            }
        }

        with(tilRefNo) {
            if (etRefNo.isEmpty()) {
                isPassed = false
                showError("RefNo required")

            } else {
                hideError()
            }
        }




        return isPassed
    }

    /**
     * Branches on the chosen request-to role. Admin loads the admin's banks, the other two roles
     * the sponsor's; once a bank is chosen, the same call loads that bank's details.
     */
    fun validateAndFetch() {
        // Spaces are stripped from requestTo before matching, so a branch matches only when its
        // label equals that stripped text.
        when (requestTo.replace(" ", "")) {
            USER_ROLES[0] -> {
                if (isNetworkAvailable(true)) {
                    // Sends requestId only once a bank is chosen and an empty id before that, in
                    // step with handleResponse, which reads dataList as the bank list while
                    // accountNo is empty.
                    val request = ApiClient.getApiService().requestFundAdminBank(if (accountNo.isEmpty()) "" else requestId, AppConstants.username, AppConstants.password, AppConstants.domain, AppConstants.accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(RequestFundProgressHandler(this)).doFinally(RequestFundHideProgressAction(this)).subscribe(RequestFundResponseConsumer(this), RequestFundErrorConsumer(this))
                    // Kept in compositeDisposable so the subscription is tracked with the
                    // activity's others.
                    compositeDisposable.add(request)
                }
            }
            // Matches USER_ROLES[1] with its spaces removed.
            USER_ROLES[1].replace(" ", "") -> submitFundRequest()
            // Runs the same sponsor-bank fetch as the entry above.
            USER_ROLES[2] -> submitFundRequest()
        }
    }

    /**
     * Status 1 is success, and any other status goes to showLogoutDialog with res.isAppOut. On
     * success, dataList is read as KeyValue entries (the banks) while no bank is chosen, otherwise
     * as Bank entries (the chosen bank's details).
     */
    fun handleResponse(res: BaseResponse) {
        when (res.status) {
            1 -> {
                if (accountNo == "") {
                    // Replaces keyValueList with a new list; bankNames is refilled from its text
                    // values so positions stay matched.
                    keyValueList = Gson().fromJson(res.dataList.asJsonArray.toString(), object : TypeToken<ArrayList<KeyValue>>() {}.type)
                    when {
                        keyValueList.isNotEmpty() -> {
                            bankNames.clear()
                            val names = keyValueList.map {
                                it.text
                            }
                            bankNames.addAll(names)
                            bankAdapter.notifyDataSetChanged()
                        }
                        else -> {
                            // With no banks the bank picker and info icon are hidden, details
                            // entry is shown, and requestTo and accountNo are cleared, so the
                            // pickers ask for a role again.
                            tilBank.hide()
                            llBankDetail.show()
                            ivInfo.hide()
                            requestTo = ""
                            accountNo = ""
                            etBank.setText(accountNo)

                        }
                    }
                } else {

                    // Only the first Bank is used; accountNo becomes its account number, so it
                    // stays non-empty and later fetches send requestId.
                    val list: ArrayList<Bank> = Gson().fromJson(res.dataList.asJsonArray.toString(), object : TypeToken<ArrayList<Bank>>() {}.type)
                    if (list.isNotEmpty()) {
                        bank = list[0]
                        bankName = bank.bankName
                        branchAddress = bank.branchAddress
                        accountNo = bank.accountNo
                        ivInfo.show()
                    }
                }
            }
            else -> {
                showLogoutDialog(res.isAppOut)
            }
        }
    }


    /**
     * Fetches sponsor banks with the same id rule as the admin branch, reporting failures through
     * RequestFundErrorConsumer2.
     */
    private fun submitFundRequest() {
        if (isNetworkAvailable(true)) {
            val request = ApiClient.getApiService().requestFundSponsorBank(if (accountNo.isEmpty()) "" else requestId, AppConstants.username, AppConstants.password, AppConstants.domain, AppConstants.accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(RequestFundProgressConsumer(this)).doFinally(RequestFundHideProgressAction(this)).subscribe(RequestFundResponseConsumer(this), RequestFundErrorConsumer2(this))
            compositeDisposable.add(request)
        }
    }



    // Places the fund request with the chosen bank and the entered payment details.
    private fun placeFundRequest() {
        if (isNetworkAvailable(true)) {
            // Bank name, branch and payer account come from the typed fields rather than the
            // fetched Bank, and date is the month/day/year string rather than the shown field
            // text.
            compositeDisposable.add(ApiClient.getApiService().placeFundRequest(requestId, requestTo, paymentMode,
                etBankName.text.toString(), etBankBranch.text.toString(), etPayerAccount.text.toString(),
                etAmount.text.toString(), date, etRefNo.text.toString(), etRemark.text.toString(), AppConstants.username, AppConstants.password, AppConstants.domain, AppConstants.accessToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(RequestFundProgressConsumer(this)).doFinally(RequestFundHideProgressAction(this))
                .subscribe({
                    // Status 1 shows the message and closes the screen on OK; otherwise isAppOut
                    // forces the logout dialog, and any other result just shows the message.
                    when {
                        it.status == 1 -> alertDialog(it.msg, { finish() }, "OK")
                        it.isAppOut -> showLogoutDialog(true)
                        else -> alertDialog(it.msg)
                    }
                }, RequestFundErrorConsumer2(this)))
        }
    }

}
