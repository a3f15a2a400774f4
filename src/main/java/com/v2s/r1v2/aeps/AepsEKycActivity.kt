/*
 * Runs the AEPS eKYC flow: the user picks a Mantra or Morpho scanner, taps Proceed, and once the
 * RD service check passes, the device capture result is sent to request an OTP. A successful OTP
 * request opens a dialog where the OTP is entered and sent for validation, and a successful
 * validation closes the dialog and then finishes the activity. The selected package and request
 * codes live in the base class and are written by the radio group listener. The dialog view and
 * dialog fields are set in dialogOtp, so validation can only be reached from that dialog's submit
 * button.
 */
package com.v2s.r1v2.aeps

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.aeps.models.CaptureResponse
import com.v2s.r1v2.aeps.models.EKycOtpValidate
import com.v2s.r1v2.aeps.models.EKycRequest
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.EKycStatus
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.r1v2.utils.showErrorDialog
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.remote.api.ApiClient
import app.dialogs.AppConstants

class AepsEKycActivity : BaseAepsActivity() {
    /**
     * Inflated OTP dialog layout, assigned only in dialogOtp; the validate call's doFinally reads
     * it, which works because validation is only started from this dialog.
     */
    private lateinit var view: View
    /**
     * Created in dialogOtp and dismissed by the Close button or by a successful validation.
     */
    private lateinit var otpDialog: AlertDialog
    /**
     * Assigned only when the intent carries the extra, and the shown code reads it only inside
     * that same branch.
     */
    private lateinit var kycStatus: EKycStatus
    /**
     * Starts as a no-op and is replaced once the dialog exists; the Close listener reads this
     * field at click time, so it picks up the later assignment.
     */
    private var closeDialogAction: () -> Unit = {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_aeps_ekyc)
        setThemeOnToolbar3(getString(R.string.complete_your_ekyc), findViewById<ConstraintLayout>(R.id.root))
        applyStatusBarColor()
        // The extra is keyed by the fully qualified class name of EKycStatus.
        if (intent.hasExtra(EKycStatus::class.java.name)) {
            kycStatus = intent.getSerializableExtra(EKycStatus::class.java.name) as EKycStatus
            findViewById<AppCompatTextView>(R.id.tvMessage).text = kycStatus.textHeader
        }
        findViewById<MaterialRadioButton>(R.id.rbMantra).backgroundTintList=
            getPrimaryColorStateList()
        findViewById<MaterialRadioButton>(R.id.rbMorpho).backgroundTintList=
            getPrimaryColorStateList()

        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList=
            getPrimaryColorStateList()
        // Each branch sets all three base-class selections together, so the info code, the capture
        // code and the package always name the same scanner; any other checked id leaves them
        // unchanged.
        findViewById<RadioGroup>(
            R.id.rgScannerType).setOnCheckedChangeListener { _, checkedId ->
            when(checkedId){
                R.id.rbMantra -> {
                    selectedRequestCodeForInfo = InfoRequest.MANTRA.value
                    selectedRequestCodeForCapture = CaptureRequest.MANTRA.value
                    selectedPackageName = PackageName.MANTRA.value
                }
                R.id.rbMorpho -> {
                    selectedRequestCodeForInfo = InfoRequest.MORPHO.value
                    selectedRequestCodeForCapture = CaptureRequest.MORPHO.value
                    selectedPackageName = PackageName.MORPHO.value
                }
            }
        }
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener {
            // When this check returns false, nothing else happens here.
            if(isRdServiceInstalled()){
                // Call for RD Service
                getDeviceInfo(CaptureRequestXML.EKYC1.value){
                    prepareForProcess(it)
                }
            }
        }
    }
    /**
     * Each call adds another 20sp line under lErrorParent, so repeated calls stack up rather than
     * replace earlier text.
     */
    @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
    private fun addText(text:String){
        val myTextView = TextView(this)
        myTextView.textSize = 20F
        myTextView.text = text
        findViewById<LinearLayout>(R.id.lErrorParent).addView(myTextView)
    }
    /**
     * Shows progress on subscribe and hides it in doFinally after either outcome. A status of 1
     * opens the OTP dialog with the server message as its heading; any other status shows that
     * message with an empty action, and a stream error goes to showErrorDialog.
     */
    private fun aepsUserEKycOtpGenerate(body: EKycRequest){
        run {
            if (this.isNetworkAvailable(true)){
                val disposable=  ApiClient.getApiService().generateEKycOtp(
                    body
                    ,
                    AppConstants.reqDomainAeps,
                    AppConstants.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe{ showProgress() }
                    .doFinally {
                        hideProgress()
                    }
                    .subscribe( { response: BaseResponse ->
                        if (response.status == 1) {
                            dialogOtp(response.msg)
                        } else {
                            alertDialog(response.msg, {
                            })
                        }
                    }, {e -> showErrorDialog(e, this)})
                // Kept in the base class's compositeDisposable so the request is tied to that
                // container's lifetime.
                compositeDisposable.add(disposable)
            }

        }
    }
    /**
     * Uses the same progress and error handling as the generate call, and also hides the overlay
     * inside the dialog.
     */
    private fun aepsUserEKycOtpValidate(body: EKycOtpValidate){
        run {
            if (this.isNetworkAvailable(true)){
                val disposable=  ApiClient.getApiService().validateEKycOtp(
                    body
                    ,
                    AppConstants.reqDomainAeps,
                    AppConstants.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe{ showProgress() }
                    .doFinally {
                        hideProgress()
                        // The dialog's own progress ends with the answer or the error too.
                        view.findViewById<FrameLayout>(R.id.progress1).hide()
                    }
                    .subscribe( { response: BaseResponse ->
                        // A refused OTP keeps the dialog open for another try.
                        if (response.status == 1) {
                            // The dialog is dismissed first, and the activity finishes only when
                            // the user acts on the success alert.
                            otpDialog.dismiss()
                            alertDialog(response.msg, {
                                finish()
                            })
                        } else {
                            alertDialog(response.msg)
                        }
                    }, {e -> showErrorDialog(e, this)})
                compositeDisposable.add(disposable)
            }

        }
    }

    /**
     * Reached from the device-info callback with the scanner's capture result.
     */
    private fun prepareForProcess(captureResponse: CaptureResponse) {
        addText("PrepareForProcess")
        val eKycRequest = EKycRequest()
        eKycRequest.captureResponse = captureResponse
        // Only an exact Morpho package match yields "Morpho"; any other value, Mantra or not, is
        // sent as "Mantra".
        eKycRequest.device = if (selectedPackageName == PackageName.MORPHO.value) "Morpho" else "Mantra"
        aepsUserEKycOtpGenerate(eKycRequest)
    }
    private fun dialogOtp(msg: String?) {
        // Use the Builder class for convenient dialog construction
        val builder = AlertDialog.Builder(this)
        // Every call inflates a fresh layout and replaces the field, so later validation hides the
        // progress overlay in the most recent dialog.
        view = View.inflate(this, R.layout.dialog_otp, null)
        builder.setView(view)

        view.findViewById<AppCompatTextView>(R.id.tvHeading).text = msg
        view.findViewById<TextInputLayout>(R.id.tilOtp).setInputColor(
            darkenColor(getPrimaryColor(), 0.2F)
        )
        // Clears the empty-field error as soon as any character is typed.
        view.findViewById<TextInputEditText>(R.id.etOTP).addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                view.findViewById<TextInputLayout>(R.id.tilOtp).isErrorEnabled = false
            }
        }
        view.findViewById<MaterialButton>(R.id.btnSubmit).setOnClickListener {
            // The keyboard is hidden before the check, so it also closes when the field is empty.
            val imm: InputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.findViewById<TextInputEditText>(R.id.etOTP).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // The only check is non-empty; any entered text is sent as the OTP without further
            // format checks.
            if (view.findViewById<TextInputEditText>(R.id.etOTP).text.toString().isNotEmpty()) {
                view.findViewById<ProgressBar>(R.id.progressBar1)
                    .indeterminateTintList = ColorStateList.valueOf(
                    darkenColor(getPrimaryColor(), 0.3f))
                // This overlay stays visible until the validate call's doFinally hides it.
                view.findViewById<FrameLayout>(R.id.progress1).show()
                val otpValidate = EKycOtpValidate()
                otpValidate.otp = view.findViewById<TextInputEditText>(R.id.etOTP).text.toString()
                // Uses the same Morpho-or-else-Mantra rule as the OTP request, so both calls
                // report the same device.
                otpValidate.device=if (selectedPackageName == PackageName.MORPHO.value) "Morpho" else "Mantra"
                aepsUserEKycOtpValidate(otpValidate)
            } else {
                view.findViewById<TextInputLayout>(R.id.tilOtp).error = "Please enter otp"
            }
        }

        // Deferred through closeDialogAction because otpDialog is only created further down.
        view.findViewById<MaterialButton>(R.id.btnClose).setOnClickListener {
            closeDialogAction()
        }
        // Back presses and outside taps cannot close it, so only the Close button or a successful
        // validation dismisses it.
        builder.setCancelable(false)
        // Create the AlertDialog
        otpDialog = builder.create()
        otpDialog.show()
        // Set after create() so the lambda captures the dialog that was just built.
        closeDialogAction = {
            otpDialog.dismiss()
        }
    }
}
