/*
 * Lets the retailer enter or view the bank account used for AEPS settlement. onCreate tints the
 * inputs and wires listeners that clear field errors and track the account type, then fetches any
 * saved bank. If a bank comes back, its first entry fills the form and the form is locked with the
 * proceed button hidden. Otherwise proceed runs isValidData, which copies the field text into the
 * class fields, and then setRetailerBank sends those fields. Both network calls are added to
 * compositeDisposable and show a progress indicator while they run.
 */
package com.v2s.r1v2.aeps

import android.app.Activity
import android.os.Bundle
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import app.dialogs.AppConstants
import app.remote.api.ApiClient
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.activities.BaseActivity
import com.v2s.r1v2.models.BankDetails
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.hideKeyboard
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.showErrorDialog
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class NewAepsAddUpdateBankActivity : BaseActivity() {
    /**
     * These fields hold the values last read by isValidData; setRetailerBank sends these copies,
     * not the live text of the inputs.
     */
    private var bankName: String = ""
    private var accountNumber: String = ""
    private var ifscCode: String = ""
    private var accountName: String = ""
    /**
     * Stays "Savings" until the radio group reports Current, either from a user tap or from
     * updateView checking a radio button.
     */
    private var accountType: String = "Savings"

    /**
     * Runs the request on the io scheduler and handles the result on the main thread; any failure
     * goes to the error dialog and leaves the form editable.
     */
    private fun bankDetails() {
        if (isNetworkAvailable(true)){
            compositeDisposable.add(ApiClient.getApiService()
                .getRetailerBank(
                    username = AppConstants.username,
                    password = AppConstants.password,
                    xmlOrJson = "json",
                    domain = AppConstants.domain,
                    accessToken = AppConstants.accessToken
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doFinally { hideProgress() }
                .subscribe({
                    if (it != null) {
                        // Only an array payload is treated as saved banks; any other JSON shape
                        // leaves the form empty and editable.
                        if (it.dataList.isJsonArray) {
                            val listType = object : TypeToken<ArrayList<BankDetails>>() {}.type
                            val bankList = Gson().fromJson<ArrayList<BankDetails>>(
                                it.dataList.asJsonArray.toString(),
                                listType
                            )
                            // An empty array also leaves the form editable; when there are several
                            // banks, only the first is shown.
                            if (bankList.size > 0) {
                                val details = bankList[0]
                                updateView(details)
                            }
                        }
                    }
                }, {
                    showErrorDialog(it, activity = this)
                }))

        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so at most one field shows an
     * error per attempt. No network fails silently here, apart from whatever
     * isNetworkAvailable(true) shows.
     */
    private fun isValidData(): Boolean {
        hideKeyboard()
        // This also stores the trimmed-free raw text in the class fields that setRetailerBank
        // later sends, so it must run before each send.
        bankName = findViewById<TextInputEditText>(R.id.etBankName).text.toString()
        accountNumber = findViewById<TextInputEditText>(R.id.etAccountNumber).text.toString()
        ifscCode = findViewById<TextInputEditText>(R.id.etIFSCCode).text.toString()
        accountName = findViewById<TextInputEditText>(R.id.etAccountHolder).text.toString()
        return when {
            !isNetworkAvailable(true) -> false
            bankName.isEmpty()-> {
                findViewById<TextInputLayout>(R.id.tilBankName).error = "Please enter Bank Name."
                false
            }

            accountNumber.isEmpty() -> {
                findViewById<TextInputLayout>(R.id.tilAccountNumber).error = "Please enter account number."
                false
            }
            // Only length is checked, not digits: "1234567890" (10 characters) is rejected, while
            // any 11-character value passes.
            accountNumber.length <= 10 -> {
                findViewById<TextInputLayout>(R.id.tilAccountNumber).error = "Please enter valid account number."
                false
            }
            ifscCode.isEmpty() -> {
                findViewById<TextInputLayout>(R.id.tilIFSCCode).error = "Please enter IFSC code."
                false
            }
            // Requires exactly 11 characters, four letters followed by seven letters or digits, in
            // either case. For example, "ABCD0123456" passes, but "ABC10123456" fails because its
            // fourth character is a digit.
            !Pattern.compile("^[A-Za-z]{4}[a-zA-Z0-9]{7}$",0).matcher(ifscCode).matches() -> {
                findViewById<TextInputLayout>(R.id.tilIFSCCode).error = "Please enter valid IFSC code."
                false
            }
            // A name of three characters such as "abc" is rejected; four or more passes, and
            // whitespace counts toward the length.
            accountName.isEmpty() || accountName.length < 4 -> {
                findViewById<TextInputLayout>(R.id.tilAccountHolder).error = "Please enter valid name."
                false
            }
            else -> true
        }
    }

    /**
     * Sends whatever isValidData last stored, so it is only called after that check returns true.
     */
    private fun setRetailerBank(){
        if (isNetworkAvailable(true)){
            compositeDisposable.add(
                ApiClient.getApiService().setRetailerBank(
                    bankName = bankName,
                    accountNo = accountNumber,
                    ifsc = ifscCode,
                    accountName = accountName,
                    accountType = accountType,
                    username = AppConstants.username,
                    password = AppConstants.password,
                    xmlOrJson = "json",
                    domain = AppConstants.domain,
                    accessToken = AppConstants.accessToken
                ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { showProgress() }
                    .doFinally { hideProgress() }
                    .subscribe({
                        // A null response shows nothing and leaves the activity open.
                        if (it != null){
                            // RESULT_OK reaches the caller only after the user dismisses the
                            // server's message, and only for a saved bank; a refusal keeps the
                            // entered details on screen.
                            val saved = it.status == 1
                            alertDialog(
                                msg = it.msg,
                                closeDialogAction = {
                                    if (saved) {
                                        setResult(Activity.RESULT_OK)
                                        finish()
                                    }
                                }
                            )
                        }
                    }, {
                        // On a network or parse error, the error dialog is shown and the entered
                        // details stay on screen for another try.
                        showErrorDialog(it, this)
                    })
            )
        }
    }
    /**
     * Fills the inputs from the saved bank and makes the form read-only. An account type other
     * than Savings or Current, ignoring case, leaves the radio selection unchanged.
     */
    private fun updateView(details: BankDetails) {
        findViewById<TextInputEditText>(R.id.etBankName).setText(details.bankName)
        findViewById<TextInputEditText>(R.id.etAccountNumber).setText(details.accountNo)
        findViewById<TextInputEditText>(R.id.etIFSCCode).setText(details.IFSC)
        findViewById<TextInputEditText>(R.id.etAccountHolder).setText(details.accountName)
        if (details.accountType.equals("Savings", true)) {
            findViewById<MaterialRadioButton>(R.id.rbSavings).isChecked = true
        } else if (details.accountType.equals("Current", true)) {
            findViewById<MaterialRadioButton>(R.id.rbCurrent).isChecked = true
        }
        // Turning off focus while leaving the views clickable stops typing but still lets taps
        // through. Together with the locked radio buttons and the hidden proceed button, this
        // means a loaded bank cannot be edited or sent again from this screen.
        findViewById<TextInputEditText>(R.id.etBankName).isFocusable = false
        findViewById<TextInputEditText>(R.id.etBankName).isClickable = true
        findViewById<TextInputEditText>(R.id.etAccountNumber).isFocusable = false
        findViewById<TextInputEditText>(R.id.etAccountNumber).isClickable = true
        findViewById<TextInputEditText>(R.id.etIFSCCode).isFocusable = false
        findViewById<TextInputEditText>(R.id.etIFSCCode).isClickable = true
        findViewById<TextInputEditText>(R.id.etAccountHolder).isFocusable = false
        findViewById<TextInputEditText>(R.id.etAccountHolder).isClickable = true
        findViewById<MaterialRadioButton>(R.id.rbSavings).isClickable = false
        findViewById<MaterialRadioButton>(R.id.rbCurrent).isClickable = false
        findViewById<MaterialButton>(R.id.btnProceed).hide()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_update_bank_aeps_new)
        val layout = findViewById<ConstraintLayout>(R.id.root)
        setThemeOnToolbar2("Add/Update Bank",layout)
        applyStatusBarColor()
        // The darkened primary color is applied to all four input layouts so they match the
        // toolbar theme.
        val darkerColor = darkenColor(getPrimaryColor(), 0.2f)
        findViewById<TextInputLayout>(R.id.tilBankName).setInputColor(color = darkerColor)
        findViewById<TextInputLayout>(R.id.tilAccountNumber).setInputColor(color = darkerColor)
        findViewById<TextInputLayout>(R.id.tilIFSCCode).setInputColor(color = darkerColor)
        findViewById<TextInputLayout>(R.id.tilAccountHolder).setInputColor(color = darkerColor)
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = getPrimaryColorStateList()
        findViewById<MaterialRadioButton>(R.id.rbSavings).buttonTintList = getPrimaryColorStateList()
        findViewById<MaterialRadioButton>(R.id.rbCurrent).buttonTintList = getPrimaryColorStateList()
        // Each listener clears its field's error once the field has text; emptying the field again
        // does not bring the error back until the next proceed.
        findViewById<TextInputEditText>(R.id.etBankName).addAfterTextChangedListener {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilBankName).isErrorEnabled = false
        }
        findViewById<TextInputEditText>(R.id.etAccountNumber).addAfterTextChangedListener {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilAccountNumber).isErrorEnabled = false
        }
        findViewById<TextInputEditText>(R.id.etIFSCCode).addAfterTextChangedListener {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilIFSCCode).isErrorEnabled = false
        }
        findViewById<TextInputEditText>(R.id.etAccountHolder).addAfterTextChangedListener {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilAccountHolder).isErrorEnabled = false
        }
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            if (isValidData()){
                setRetailerBank()
            }
        }
        // Checked ids other than these two leave accountType as it was.
        findViewById<RadioGroup>(R.id.rgBankType).setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rbSavings -> accountType = "Savings"
                R.id.rbCurrent -> accountType = "Current"
            }
        }
        // The fetch runs last, after the radio listener is set, so a saved account type checked by
        // updateView also updates accountType.
        bankDetails()

    }
}
