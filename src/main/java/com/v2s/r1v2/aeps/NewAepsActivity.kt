/*
 * Drives a banking screen where the user picks a bank, enters an Aadhaar number, a mobile number
 * and an optional amount, then starts a balance, withdrawal or statement request. A tap validates
 * the inputs into shared fields and records the transaction type. It then asks the base activity
 * for device info and a capture, and the resulting CaptureResponse flows into prepareForProcess.
 * That method builds an AepsRequestModel from the stored inputs, a fresh location and the stored
 * credentials. processAepsInfoRental posts it and routes the reply to a statement screen, a result
 * dialog, a settings reset or a message. A GPSTracker is created after permission is granted and
 * rebuilt on every resume, and all three actions stop early while it reports that location is
 * unavailable.
 */
package com.v2s.r1v2.aeps

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GooglePlayServicesUtilLight
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.aeps.models.AepsRequestModel
import com.v2s.r1v2.aeps.models.AepsResp
import com.v2s.r1v2.aeps.models.CaptureResponse
import com.v2s.r1v2.models.AepsBankResponse
import com.v2s.r1v2.models.BankData
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.addCardNumberFormatter
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hideKeyboard
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.isInvalidAadhaarNumber
import com.v2s.r1v2.utils.resetAllSettings
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.showErrorDialog
import com.v2s.storenetapp.R
import app.adapters.AepsBankAdapter
import app.dialogs.AppConstants
import app.remote.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class NewAepsActivity : BaseAepsActivity() {
    /**
     * Set only by tapping a row in the bank sheet. While it is null, validation fails at its first
     * check. Once set, its iINNo becomes the request's bank.
     */
    private var selectedBank: BankData? = null
    /**
     * The adapter is given this same list, so the bank fetch appends into it and then notifies the
     * adapter instead of building a new list.
     */
    private val bankDataList: MutableList<BankData> = mutableListOf()

    private lateinit var bottomSheetBank: BottomSheetDialog
    /**
     * Lateinit: initView must run before the bank fetch succeeds, because the fetch callback
     * notifies this adapter.
     */
    private lateinit var aepsBankAdapter: AepsBankAdapter
    /**
     * Null until permission is granted or onResume runs. isGpsEnabled treats null as enabled, so
     * actions are only blocked once a tracker exists and reports no location.
     */
    private var gpsTracker: GPSTracker? = null

    /**
     * Holds a TransactionType code, written by a click handler after validation passes. It is read
     * later when the request is built, when the result dialog chooses its rows, and by the OK
     * button.
     */
    private var type: Int = 0
    /**
     * These three are refilled by each isAllFieldsValid call. prepareForProcess reads them after
     * the capture, so it uses the values from the last validation, not the live text.
     */
    private var amount: String = ""
    private var mobile: String = ""
    private var aadhaar: String = ""

    companion object {
        /**
         * Matched in onRequestPermissionsResult to recognise the answer to
         * requestLocationPermission.
         */
        private const val REQUEST_LOCATION = 101
    }

    /**
     * Each code is sent as the request's type and compared against type when the result dialog is
     * shown.
     */
    enum class TransactionType(val code: Int) {
        BALANCE(1),
        WITHDRAW(2),
        STATEMENT(3)
    }

    /**
     * initView runs before aepsBankList so the adapter exists when the bank list arrives, and
     * getLocation runs last so any permission prompt appears over a ready screen.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_new)
        val root: ConstraintLayout = findViewById(R.id.root)
        this.setThemeOnToolbar3("AePS Bank", root)
        this.applyStatusBarColor()

        initView()
        aepsBankList()
        getLocation()
    }

    private fun initView() {
        findViewById<MaterialRadioButton>(R.id.rbMantra).backgroundTintList = getPrimaryColorStateList()
        findViewById<MaterialRadioButton>(R.id.rbMorpho).backgroundTintList = getPrimaryColorStateList()
        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = getPrimaryColorStateList()
        findViewById<AppCompatTextView>(R.id.tvGetBalance).setTextColor(getPrimaryColorStateList())
        findViewById<AppCompatTextView>(R.id.tvMiniStatement).setTextColor(getPrimaryColorStateList())

        // Withdrawal is the only action that validates the amount. Type is set before the capture
        // starts, so the asynchronous callback still sees the right code.
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(true)) {
                type = TransactionType.WITHDRAW.code
                // The capture only starts when the reader app is installed. The base activity's
                // callback hands the CaptureResponse on to prepareForProcess.
                if (isRdServiceInstalled()) getDeviceInfo { response ->
                    prepareForProcess(response)
                }
            }
        }

        // Statement skips amount validation. If the amount field is empty, prepareForProcess sends
        // 1 as the amount.
        findViewById<AppCompatTextView>(R.id.tvMiniStatement).setOnClickListener {
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(false)) {
                type = TransactionType.STATEMENT.code
                if (isRdServiceInstalled()) getDeviceInfo { response ->
                    prepareForProcess(response)
                }
            }
        }

        // Balance follows the same path as statement: no amount check, and type is set just before
        // the capture.
        findViewById<AppCompatTextView>(R.id.tvGetBalance).setOnClickListener {
            if (!isGpsEnabled()) return@setOnClickListener
            if (isAllFieldsValid(false)) {
                type = TransactionType.BALANCE.code
                if (isRdServiceInstalled()) getDeviceInfo { response ->
                    prepareForProcess(response)
                }
            }
        }

        findViewById<AutoCompleteTextView>(R.id.etBank).setOnClickListener {
            bottomSheetBank.show()
        }

        val rgScannerType = findViewById<RadioGroup>(R.id.rgScannerType)
        // The three base-activity values are always switched together, so the info request code,
        // capture request code and package name belong to the same reader. Any package other than
        // the second option's is labelled with the first option's device name in
        // prepareForProcess.
        rgScannerType.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rbMantra -> {
                    this.selectedRequestCodeForInfo = InfoRequest.MANTRA.value
                    this.selectedRequestCodeForCapture = CaptureRequest.MANTRA.value
                    this.selectedPackageName = PackageName.MANTRA.value
                }
                R.id.rbMorpho -> {
                    this.selectedRequestCodeForInfo = InfoRequest.MORPHO.value
                    this.selectedRequestCodeForCapture = CaptureRequest.MORPHO.value
                    this.selectedPackageName = PackageName.MORPHO.value
                }
            }
        }

        // Input color
        findViewById<TextInputLayout>(R.id.tilBank).setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilAadhaarNumber).setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilMobileNumber).setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        findViewById<TextInputLayout>(R.id.tilAmount).setInputColor(darkenColor(getPrimaryColor(), 0.2f))

        val etAadhaarNumber = findViewById<TextInputEditText>(R.id.etAadhaarNumber)
        etAadhaarNumber.addCardNumberFormatter()

        val etBank = findViewById<AutoCompleteTextView>(R.id.etBank)
        // Not focusable, so a tap opens the sheet instead of the keyboard, and a bank can only
        // come from the list.
        etBank.isFocusable = false
        etBank.isClickable = true

        bottomSheetBank = BottomSheetDialog(this)
        // Inflated with no parent because the bottom sheet dialog becomes its container.
        val view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet, null)
        bottomSheetBank.setContentView(view)

        // Each row's tag holds its position as an Int, used as an index into bankDataList. For
        // example, tag 2 selects bankDataList[2], shows its name and closes the sheet.
        aepsBankAdapter = AepsBankAdapter(bankDataList) { v: View ->
            val index = v.tag as Int
            selectedBank = bankDataList[index]
            findViewById<AutoCompleteTextView>(R.id.etBank).setText(selectedBank?.bankName)
            bottomSheetBank.dismiss()
        }

        val rvBottomSheet = view.findViewById<RecyclerView>(R.id.rvBottomSheet)
        view.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvBottomSheet.adapter = aepsBankAdapter

        val tilBank = findViewById<TextInputLayout>(R.id.tilBank)
        tilBank.setEndIconOnClickListener {
            bottomSheetBank.show()
        }

        val etAadhaarNumberEditText = findViewById<TextInputEditText>(R.id.etAadhaarNumber)
        // The field's error is cleared as soon as it holds any text. Emptying the field again does
        // not bring the error back until the next validation.
        etAadhaarNumberEditText.addAfterTextChangedListener { s: String ->
            if (s.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilAadhaarNumber).isErrorEnabled = false
            }
        }

        val etMobileNumberEditText = findViewById<TextInputEditText>(R.id.etMobileNumber)
        etMobileNumberEditText.addAfterTextChangedListener { s: String ->
            if (s.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilMobileNumber).isErrorEnabled = false
            }
        }

        val amountEditText = findViewById<TextInputEditText>(R.id.etAmount)
        amountEditText.addAfterTextChangedListener { s: String ->
            if (s.isNotEmpty()) {
                findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
            }
        }
    }

    private fun aepsBankList() {
        // Without a network the fetch is skipped, and the sheet shows no rows.
        if (!this.isNetworkAvailable(true)) return

        this.compositeDisposable.add(
            ApiClient.getApiService().getAepsBanks()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { this.showProgress() }
            .doFinally { this.hideProgress() }
            .subscribe(
                { res: AepsBankResponse ->
                    if (res.status) {
                        // Appends to the list. A response with status false leaves the list
                        // unchanged and shows no message.
                        this.bankDataList.addAll(res.aepsBanks)
                        aepsBankAdapter.notifyDataSetChanged()
                    }
                },
                { t: Throwable ->
                    showErrorDialog(t, this)
                }
            )
        )
    }

    /**
     * Empties the four visible inputs after a withdrawal's OK button. selectedBank keeps its
     * previous value.
     */
    private fun clearInputFields() {
        findViewById<AutoCompleteTextView>(R.id.etBank).setText("")
        findViewById<TextInputEditText>(R.id.etAadhaarNumber).setText("")
        findViewById<TextInputEditText>(R.id.etMobileNumber).setText("")
        findViewById<TextInputEditText>(R.id.etAmount).setText("")
    }

    private fun getLocation() {
        // Permission is requested only when both fine and coarse location are denied. If either
        // one is granted, the tracker is registered straight away.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestLocationPermission()
        } else {
            registerGpsTracker()
        }
    }

    /**
     * Checks run in a fixed order: bank, Aadhaar empty, Aadhaar valid, mobile empty, then amount
     * if asked. The first failure shows one message and returns false. The trimmed values are
     * stored as a side effect whether the checks pass or fail.
     */
    private fun isAllFieldsValid(validateAmount: Boolean): Boolean {
        // All spaces are removed, so a displayed "1234 5678 9012" is stored as "123456789012"
        // before the checks and the request.
        aadhaar = findViewById<TextInputEditText>(R.id.etAadhaarNumber).text.toString().trim().replace(" ", "")
        mobile = findViewById<TextInputEditText>(R.id.etMobileNumber).text.toString().trim()
        amount = findViewById<TextInputEditText>(R.id.etAmount).text.toString().trim()

        if (selectedBank == null) {
            this.hideKeyboard()
            this.showDialog(this, "Please select bank.")
            return false
        } else if (aadhaar == "") {
            this.hideKeyboard()
            findViewById<TextInputLayout>(R.id.tilAadhaarNumber).error = "Please enter Aadhaar number."
            return false
        } else if (aadhaar.isInvalidAadhaarNumber()) {
            this.hideKeyboard()
            findViewById<TextInputLayout>(R.id.tilAadhaarNumber).error = "Please enter valid Aadhaar number."
            return false
        } else if (mobile == "") {
            this.hideKeyboard()
            findViewById<TextInputLayout>(R.id.tilMobileNumber).error = "Please enter customer mobile number."
            return false
        } else if (validateAmount) {
            // Text that does not parse counts as 0. For example, "abc" becomes 0 and fails here,
            // while "30" passes this check but fails the range check below.
            if (amount == "" || (amount.toIntOrNull() ?: 0) <= 0) {
                this.hideKeyboard()
                findViewById<TextInputLayout>(R.id.tilAmount).error = "Please enter valid amount."
                return false
            } else if ((amount.toInt() in 50..10000).not()) {
                this.hideKeyboard()
                findViewById<TextInputLayout>(R.id.tilAmount).error =
                    "Please enter valid amount, between 50 to 10000"
                return false
            }
            return true
        }

        return true
    }

    private fun isGpsEnabled(): Boolean {
        // Returns false only when a tracker exists and says it cannot get a location. In that case
        // both the message dialog and the settings alert are shown.
        if (gpsTracker != null && !gpsTracker!!.canGetLocation) {
            this.showDialog(this, "Please enable location from settings and try again")
            showSettingsAlert()
            return false
        }
        return true
    }

    override fun onDestroy() {
        gpsTracker!!.stopUsingGPS()
        super.onDestroy()
    }

    private fun prepareForProcess(response: CaptureResponse) {
        val aeps = AepsRequestModel()
        aeps.captureResponse = response
        aeps.aadhaar = aadhaar
        aeps.mobile = mobile
        // An empty amount, which only balance and statement allow, is sent as 1. Any other text is
        // parsed here.
        aeps.amount = if (amount == "") 1 else amount.toInt()
        // The non-null assertion depends on validation having checked selectedBank before the
        // capture started.
        aeps.bank = selectedBank!!.iINNo
        aeps.device = if (this.selectedPackageName == PackageName.MORPHO.value) {
            "Morpho"
        } else {
            "Mantra"
        }

        // A new tracker replaces the stopped one just before sending so the fix is fresh. If
        // location is off now, the request is dropped after the finger was already captured.
        gpsTracker?.stopUsingGPS()
        gpsTracker = GPSTracker(this)
        if (!isGpsEnabled()) return

        // Coordinates come from the tracker created just above, not from the one built in
        // onResume.
        aeps.latitude = gpsTracker!!.latitude
        aeps.longitude = gpsTracker!!.longitude
        aeps.username = AppConstants.username
        aeps.password = AppConstants.password
        aeps.type = type
        processAepsInfoRental(aeps)
    }

    private fun processAepsInfoRental(aeps: AepsRequestModel) {
        // Without a network the captured request is discarded and nothing is sent.
        if (!this.isNetworkAvailable(true)) return

        // The AEPS domain and the access token go with the request, separate from the credentials
        // in the body.
        this.compositeDisposable.add(
            ApiClient.getApiService().submitAeps(aeps, AppConstants.reqDomainAeps, AppConstants.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { this.showProgress() }
                .doFinally { this.hideProgress() }
                .subscribe(
                    { resp: AepsResp ->
                        val status = resp.status
                        // Status 1 with statement rows opens the statement screen, passing the
                        // whole response as the "resp" extra. Status 1 with no rows shows the
                        // result dialog. Any other status either resets settings when isAppOut is
                        // set or shows the server's message.
                        if (status == 1) {
                            if (resp.arrData.isNotEmpty()) {
                                val miniStatement = Intent(this, MiniStatementActivity::class.java)
                                miniStatement.putExtra("resp", resp)
                                startActivity(miniStatement)
                            } else {
                                showDialogOnResponse(resp)
                            }
                        } else if (resp.isAppOut) {
                            this.resetAllSettings()
                        } else {
                            this.showDialog(this, resp.msg)
                        }
                    },
                    { t: Throwable ->
                        showErrorDialog(t, this)
                    }
                )
        )
    }

    /**
     * The dialog cannot be cancelled, so its OK button is the only way to close it. The message
     * and reference number are shown in every case.
     */
    private fun showDialogOnResponse(resp: AepsResp) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setCancelable(false)

        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_aeps_respnse, null)
        alertDialogBuilder.setView(dialogView)

        dialogView.findViewById<TextView>(R.id.tvMessage).text = resp.msg
        if (resp.status != 1) {
            dialogView.findViewById<View>(R.id.lHideViewsOnFail).visibility = View.GONE
        } else {
            // Balance hides the withdrawal row. Any other type shows the amount field's current
            // text, not the stored amount.
            if (type == TransactionType.BALANCE.code) {
                dialogView.findViewById<View>(R.id.lWithdraw).visibility = View.GONE
            } else {
                dialogView.findViewById<TextView>(R.id.tvAmountWithdraw)
                    .text = findViewById<TextInputEditText>(R.id.etAmount).text.toString()
            }
            dialogView.findViewById<TextView>(R.id.tvBalance).text = resp.balance.toString()
        }
        dialogView.findViewById<TextView>(R.id.tvRefNo).text = resp.refNo
        val dialog = alertDialogBuilder.create()
        dialogView.findViewById<View>(R.id.btnOk).apply {
            setBackgroundColor(getPrimaryColor())
            setOnClickListener {
                // Only a withdrawal clears the inputs on OK. After a balance or statement request,
                // the inputs stay filled for another request.
                if (type == TransactionType.WITHDRAW.code) {
                    clearInputFields()
                }
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    private fun registerGpsTracker() {
        // The tracker is stored before the check, so isGpsEnabled sees it even when the settings
        // alert is showing.
        gpsTracker = GPSTracker(this)
        if (!gpsTracker!!.canGetLocation()) {
            showSettingsAlert()
        } else {
            // 12451000 is the minimum required Google Play services version
            val isAvailable: Boolean = GooglePlayServicesUtilLight.isGooglePlayServicesAvailable(
                applicationContext, 12451000
            ) == ConnectionResult.SUCCESS
            // A missing or outdated Play services install only triggers a warning, and the screen
            // stays usable.
            if (!isAvailable) {
                this.showDialog(
                    this,
                    "Google play services is not installed or of older version on this device. Few features might not work properly. Please install/update Google play services."
                )
            }
        }
    }

    private fun requestLocationPermission() {
        // The two permissions are requested in this order, which is why the result handler reads
        // index 0 as fine location.
        ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_LOCATION)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            (REQUEST_LOCATION) -> {
                // Only the first result, for fine location, is checked. If only coarse location is
                // granted, the message is shown and no tracker is registered here.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    registerGpsTracker()
                } else {
                    this.showDialog(this, "Location permission is required to perform AEPS operations.")
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var handled = false
        if (item.itemId == R.id.home) {
            finish()
            handled = true
        } else {
            handled = super.onOptionsItemSelected(item)
        }
        return handled
    }

    /**
     * The alert cannot be dismissed: Settings opens the system location settings and closes the
     * alert, while Exit finishes the activity. After returning from settings, onResume builds a
     * new tracker that reads the new state.
     */
    private fun showSettingsAlert() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setTitle("Turn on Location")
        alertDialogBuilder.setMessage(
            "This service needs your location information. Please enable the location permission from settings and try again.")
        val settingsListener =
            DialogInterface.OnClickListener { dialog, which ->
                val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivity(settingsIntent)
                dialog.cancel()
            }
        alertDialogBuilder.setPositiveButton("Settings", settingsListener)

        val exitListener =
            DialogInterface.OnClickListener { dialog, which -> this@NewAepsActivity.finish() }
        alertDialogBuilder.setNegativeButton("Exit", exitListener)
        alertDialogBuilder.setCancelable(false)
        alertDialogBuilder.show()
    }

    override fun onResume() {
        super.onResume()
        // The tracker is rebuilt on every resume, so location state is read again after the user
        // comes back from the settings screen. After the first resume the tracker is never null,
        // even if permission was refused. The previous tracker is stopped first.
        gpsTracker?.stopUsingGPS()
        gpsTracker = GPSTracker(this)
    }
}
