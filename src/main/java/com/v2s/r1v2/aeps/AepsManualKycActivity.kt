/*
 * Runs a manual KYC screen for the AEPS flow. On creation it requests the user's KYC status and a
 * side message, then starts a location permission check. The status reply goes through updateUI,
 * which shows either the application form or a failure card. The form collects text fields, two
 * images picked through ImagePicker (request codes 101 and 102) and the first location fix;
 * isValidData copies the input into the activity's properties, and aepsUserKyc then sends them as
 * one multipart request. Each network call is skipped when isNetworkAvailable fails, is added to
 * compositeDisposable and wraps its work in showProgress and hideProgress.
 */
package com.v2s.r1v2.aeps

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.location.Location
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.text.method.ScrollingMovementMethod
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.github.dhaval2404.imagepicker.ImagePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.BaseActivity
import com.v2s.r1v2.aeps.models.UserPassword
import com.v2s.r1v2.models.KycStatus
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.addCardNumberFormatter
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.hideKeyboard
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.isInvalidAadhaarNumber
import com.v2s.r1v2.utils.toPlainRequestBody
import com.v2s.r1v2.utils.toRequestBodyFile
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.showErrorDialog
import com.v2s.r1v2.utils.showMessageDialog
import com.v2s.r1v2.utils.showSnackbar
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R
import app.dialogs.AppConstants
import app.remote.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_aeps_manual_kyc.*
import kotlinx.android.synthetic.main.activity_aeps_manual_kyc.view.*
import lib.geo.location.core.LocationManager
import lib.geo.location.core.impl.LocationManagerImpl
import lib.geo.location.core.request.LocationRequestConfig

class AepsManualKycActivity : BaseActivity() {

    /**
     * One instance is shared by startLocationRequest, onRequestPermissionsResult and onDestroy, so
     * the listener removed is the one that was registered.
     */
    private val locationManager: LocationManager = LocationManagerImpl()
    /**
     * Assigned only in aepsCheckKyc's success callback; updateUI and setViewsOnKycFail read it and
     * are reached only from that callback.
     */
    private lateinit var kycStatus : KycStatus
    /**
     * These six fields are filled by isValidData from the edit texts, and aepsUserKyc reads them,
     * so a submit must follow a successful validation.
     */
    private var fullName=""
    private var mobile=""
    private var address=""
    private var pin=""
    private var aadhaar=""
    private var pan=""
    /**
     * Set in onActivityResult and null until an image is picked; isValidData rejects null before
     * aepsUserKyc dereferences them with !!.
     */
    private var uriAadhaar: Uri? = null
    private var uriPan: Uri? = null
    /**
     * Holds the first non-null fix from startLocationRequest; submission is blocked while it is
     * null.
     */
    private var location: Location? = null


    /**
     * msg is passed as the first argument of checkKyc: onCreate sends "" and the retry button
     * sends "1". A success stores the reply and redraws the screen; a failure goes to
     * showErrorDialog.
     */
    private fun aepsCheckKyc(msg:String) {

        if(isNetworkAvailable(true))
            compositeDisposable.add(ApiClient.getApiService().checkKyc(msg,AppConstants.username,AppConstants.password,AppConstants.reqDomainAeps,AppConstants.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnTerminate { hideProgress() }
                .subscribe({
                    kycStatus = it
                    updateUI()
                },{
                    showErrorDialog(it,this)
                }))
    }

    /**
     * Sends a default UserPassword and shows the returned msg only when it is non-empty, so an
     * empty reply shows no dialog.
     */
    private fun aepsUserKycMsg() {

        if(isNetworkAvailable(true))
            compositeDisposable.add(ApiClient.getApiService().getEKycSideMessage(UserPassword(),AppConstants.reqDomainAeps,AppConstants.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnTerminate { hideProgress() }
                .subscribe({
                    if(it.msg.isNotEmpty()){
                        var cs: Spanned? = null
                        // The message is wrapped in a div and parsed as HTML, using compact mode
                        // on API 24 and above and the one-argument form on older versions.
                        cs = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Html.fromHtml("<div>" + it.msg + "</div>", Html.FROM_HTML_MODE_COMPACT)
                        } else {
                            Html.fromHtml("<div>" + it.msg + "</div>")
                        }
                        showMessageDialog(cs)
                    }

                },{
                    showErrorDialog(it,this)
                }))
    }

    /**
     * Part order must match submitUserKyc's parameter order. Latitude and longitude come from
     * location?.latitude.toString(), which would give the text "null" for a null location;
     * isValidData's location check keeps that from being sent.
     */
    private fun aepsUserKyc() {
        if(isNetworkAvailable(true))
            compositeDisposable.add(ApiClient.getApiService().submitUserKyc(
                fullName.toPlainRequestBody(),
                mobile.toPlainRequestBody(),
                pin.toPlainRequestBody(),
                address.toPlainRequestBody(),
                aadhaar.toPlainRequestBody(),
                pan.toPlainRequestBody(),
                location?.latitude.toString().toPlainRequestBody(),
                location?.longitude.toString().toPlainRequestBody(),
                uriAadhaar!!.toRequestBodyFile(this, "aadhaar"),
                uriPan!!.toRequestBodyFile(this, "pan"),
                "".toPlainRequestBody(),
                "".toPlainRequestBody(),
                AppConstants.username.toPlainRequestBody(),
                AppConstants.password.toPlainRequestBody(),
                AppConstants.reqDomainAeps,
                AppConstants.accessToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { showProgress() }
                .doOnTerminate { hideProgress() }
                .subscribe({
                    // A reply shows its msg in a dialog whose callback finishes the activity, so a
                    // completed submit leaves the screen.
                    it?.let {
                        alertDialog(it.msg, { finish() })
                    }
                },{
                    showErrorDialog(it,this)
                }))
    }

    /**
     * Opens SampleActivity with the title under "TITLE" and the image address under "URL_SAMPLE".
     */
    private fun startSampleActivity(title:String,url:String) {
        startActivity(Intent(this,SampleActivity::class.java)
            .putExtra("TITLE", title)
        .putExtra("URL_SAMPLE", url))
    }

    /**
     * All fields are read before any check runs, so the properties always hold the latest input.
     * The checks run in order and stop at the first failure, which shows one error and returns
     * false; for example, an empty name with a bad PIN marks only the name.
     */
    private fun isValidData(): Boolean {

        hideKeyboard()
        fullName = etFullName.text.toString()
        mobile = etMobile.text.toString()
        pin = etPin.text.toString()
        address = etFullAddress.text.toString()
        // Spaces are removed before validation and submission, so "1234 5678 9012" is checked and
        // sent as "123456789012".
        aadhaar = etAadhaar.text.toString().replace(" ","")
        pan = etPan.text.toString()

        // The network check comes after reading the fields, so going offline returns false without
        // marking any field.
        if (!isNetworkAvailable(true))
            return false
        when {
            fullName.isEmpty() -> {
                tilFullName.error = "Please enter valid name"
                return false
            }
            mobile.isEmpty() -> {
                tilMobile.error = "Please enter mobile number"
                return false
            }
            // The first character must be 6 or above: "5123456789" fails here, while "9876543210"
            // goes on to the length check.
            mobile.take(1).toInt() < 6 -> {
                tilMobile.error = "Number should start with 6, 7, 8 or 9"
                return false
            }
            // Fewer than 10 characters fails; this check sets no upper bound of its own.
            mobile.length < 10 -> {
                tilMobile.error = "Please enter valid mobile number"
                return false
            }
            // The PIN code must be exactly six characters long.
            pin.isEmpty()||pin.length!=6 -> {
                tilPin.error = "Please enter valid Pin Code"
                return false
            }
            // The address needs at least 10 characters.
            address.isEmpty()||address.length<10 -> {
                tilFullAddress.error = "Please enter valid address"
                return false
            }
            aadhaar.isEmpty() || aadhaar.isInvalidAadhaarNumber() -> {
                tilAadhaar.error = "Please enter valid Aadhaar number"
                return false
            }
            // A missing Aadhaar image turns its label into a bold red prompt; onActivityResult
            // with code 101 restores the primary color.
            uriAadhaar == null||uriAadhaar.toString().isEmpty() ->{
                tvAadhaarFile.text="Select Aadhaar File"
                tvAadhaarFile.setTypeface(tvAadhaarFile.typeface, Typeface.BOLD)
                tvAadhaarFile.setTextColor(ContextCompat.getColor(this,R.color.colorRed))
                return false
            }
            // The pattern is case-sensitive and the input is not uppercased: "ABCDE1234F" passes
            // and "abcde1234f" fails.
            pan.isEmpty()||!pan.matches("[A-Z]{5}[0-9]{4}[A-Z]{1}".toRegex()) -> {
                tilPan.error = "Please enter valid PAN number"
                return false
            }
            uriPan == null||uriPan.toString().isEmpty() ->{
                tvPanFile.text="Select Pan File"
                tvPanFile.setTypeface(tvPanFile.typeface, Typeface.BOLD)
                tvPanFile.setTextColor(ContextCompat.getColor(this,R.color.colorRed))
                return false
            }
            // Location is checked last, so the settings dialog appears only after every other
            // check passes.
            location==null->{
                showSettingsAlert()
                return false
            }
        }

        return true
    }

    /**
     * The dialog cannot be cancelled, so the user must either open the location settings or close
     * the screen with Exit.
     */
    private fun showSettingsAlert() {
        with(AlertDialog.Builder(this)) {
            setTitle("Turn on Location")
            setMessage("This service needs your location information. Please enable the location permission from settings and try again.")
            setPositiveButton("Settings") { d, _ ->
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                d.dismiss()
            }

            setNegativeButton("Exit") { d, _ ->
                finish()
                d.dismiss()
            }

            setCancelable(false)
            show()
        }

    }

    /**
     * Swaps the form for the failure card and fills both the card labels and the form's mobile and
     * PAN fields from kycStatus.
     */
    private fun setViewsOnKycFail() {
        cvKycForm.hide()
        cvKycFail.show()
        etMobile.setText(kycStatus.mobile)
        etPan.setText(kycStatus.pancard)
        tvMsg.text=kycStatus.msg
        tvRetailer.text=kycStatus.retailer
        tvPan.text=kycStatus.pancard
        tvMobile.text=kycStatus.mobile
        tvAlert.text=kycStatus.alert
        // Retry is shown only when status is 1 and isKYC is 3; for example, status 1 with isKYC 2,
        // or status 0 with any isKYC, hides it.
        if(kycStatus.status==1){
            if(kycStatus.isKYC==3){
                btnRetry.show()
            } else{
                btnRetry.hide()
            }
        }else{
            btnRetry.hide()
        }

        // Retry requests the status again with "1", and the reply runs updateUI, which picks the
        // form or this card anew.
        btnRetry.setOnClickListener {
            aepsCheckKyc("1")
        }
    }

    /**
     * Listeners are set on each call, and setOnClickListener replaces any earlier listener rather
     * than adding a second one.
     */
    private fun showKycApplicationForm() {
        cvKycForm.show()
        cvKycFail.hide()
        btnSampleAadhaar.setOnClickListener {
            startSampleActivity("Aadhaar Sample", "http://files.example/other/app/kyc/Sample_Aadhar.jpg")
        }
        btnSelectAadhaar.setOnClickListener {
            // The picker crops the image, compresses it to about 1024 KB, limits it to 1080 by
            // 1080 and saves it in the app's pictures folder; request code 101 routes the result
            // to uriAadhaar.
            val picker = ImagePicker.with(this)
            picker.crop()
            picker.compress(1024)
            picker.maxResultSize(1080, 1080)
            picker.saveDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
            picker.start(101)
        }
        btnSamplePan.setOnClickListener {
            startSampleActivity("Pan Sample", "http://files.example/other/app/kyc/Sample_PAN.jpg")
        }
        btnSelectPan.setOnClickListener {
            val picker = ImagePicker.with(this)
            picker.crop()
            picker.compress(1024)
            picker.maxResultSize(1080, 1080)
            picker.saveDir(getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!)
            // Request code 102 routes the result to uriPan.
            picker.start(102)
        }
        btnProceed.setOnClickListener {
            // The submit request is sent only when validation passes, and validation has just
            // refreshed every property it sends.
            if(isValidData()){
                aepsUserKyc()
            }
        }
    }

    /**
     * The lint check is suppressed because the only caller is onPermissionGranted.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationRequest() {
        val request = LocationRequestConfig()
        // The listener is removed after the first non-null fix, so location keeps that first location.
        locationManager.requestLocationUpdates(this,request,{
            location=it
            if(location!=null){
                locationManager.removeLocationListener()
            } })
    }

    /**
     * When isKYC is 0, the form is shown with mobile and PAN prefilled and made non-focusable so
     * they cannot be typed into. Any other value shows the failure card.
     */
    private fun updateUI() {
        when(kycStatus.isKYC){
            0->{showKycApplicationForm()
                etMobile.setText(kycStatus.mobile)
                etPan.setText(kycStatus.pancard)
                etMobile.isFocusable=false
                etMobile.isClickable=true
                etPan.isFocusable=false
                etPan.isClickable=true
            }
            else->setViewsOnKycFail()
        }
    }

    private fun showNews(news: String, flag: Boolean = false) {
        val dialog = BottomSheetDialog(this)
        val bottomSheetBehavior = BottomSheetBehavior.from(layoutNews)
        layoutNews.tvNews.text = news
        layoutNews.tvNews.movementMethod = ScrollingMovementMethod()
        dialog.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The switch checks resultCode before requestCode. RESULT_OK routes by request code,
        // ImagePicker.RESULT_ERROR shows the library's "extra.error" text or a fallback, and any
        // other code, including a cancelled pick, shows "Task Cancelled".
        when (resultCode) {
            Activity.RESULT_OK -> {
                when (requestCode) {
                    101 -> {
                        // This assumes a successful pick always carries a data URI.
                        uriAadhaar = data?.data!!
                        tvAadhaarFile.text="Aadhaar Selected"
                        tvAadhaarFile.setTextColor(getPrimaryColorStateList())
                        tvAadhaarFile.setTypeface(tvAadhaarFile.typeface, Typeface.BOLD)
                    }
                    102 -> {
                        uriPan = data?.data!!
                        tvPanFile.text="PAN Selected"
                        tvPanFile.setTextColor(getPrimaryColorStateList())
                        tvPanFile.setTypeface(tvPanFile.typeface, Typeface.BOLD)
                    }
                }
            }

            ImagePicker.RESULT_ERROR -> {
                root.showSnackbar(data?.getStringExtra("extra.error") ?: "Unknown Error!")
            }
            else -> {
                root.showSnackbar("Task Cancelled")
            }

        }
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        startLocationRequest()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // locationManager gets the first look at permission results, and only a null return passes
        // them on to BaseActivity.
        val aa=  locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(aa==null)
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Views are styled and listeners attached before the two network calls start. Permission is
     * requested last, and it leads to location updates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_manual_kyc)

        setThemeOnToolbar3(getString(R.string.complete_your_kyc),root)
        applyStatusBarColor()
        // Each input layout uses the primary color darkened by 0.2f.
        tilFullName.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilMobile.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilPin.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilFullAddress.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilAadhaar.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilPan.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        btnSampleAadhaar.backgroundTintList = getPrimaryColorStateList()
        btnSelectAadhaar.backgroundTintList = getPrimaryColorStateList()
        btnSamplePan.backgroundTintList = getPrimaryColorStateList()
        btnSelectPan.backgroundTintList = getPrimaryColorStateList()
        btnProceed.backgroundTintList = getPrimaryColorStateList()
        btnRetry.backgroundTintList = getPrimaryColorStateList()
        // Each error clears once its field is non-empty again; clearing a field to empty leaves
        // the error showing.
        etFullName.addAfterTextChangedListener { if (it.isNotEmpty()) tilFullName.isErrorEnabled = false }
        etMobile.addAfterTextChangedListener { if (it.isNotEmpty()) tilMobile.isErrorEnabled = false }
        etPin.addAfterTextChangedListener { if (it.isNotEmpty()) tilPin.isErrorEnabled = false }
        etFullAddress.addAfterTextChangedListener { if (it.isNotEmpty()) tilFullAddress.isErrorEnabled = false }
        etAadhaar.addAfterTextChangedListener { if (it.isNotEmpty()) tilAadhaar.isErrorEnabled = false }
        etPan.addAfterTextChangedListener { if (it.isNotEmpty()) tilPan.isErrorEnabled = false }
        etAadhaar.addCardNumberFormatter()
        // The status and message requests run at the same time, and each one shows and hides
        // progress on its own.
        aepsCheckKyc("")
        aepsUserKycMsg()


        // Location updates begin only from onPermissionGranted, so location stays null until
        // permission is given.
        checkPermissionForLocation(R.string.location_required)
    }

    override fun onDestroy() {
        // A screen closed before the first fix stops its location updates.
        locationManager.removeLocationListener()
        super.onDestroy()
    }
}
