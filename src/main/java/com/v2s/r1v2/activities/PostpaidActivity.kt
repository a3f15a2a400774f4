/*
 * Drives a postpaid bill-payment screen that collects a mobile number, amount and operator, and
 * then shows the outcome in a recharge dialog. On creation it styles the inputs, puts the operator
 * list in a bottom sheet, and fetches the operators from the API when the network is up. Picking a
 * contact fills the number field through onActivityResult. showStatus must be called with 1 first,
 * because that call inflates the dialog view that calls 2 to 4 then change. The public @JvmField
 * fields hold state that the listener objects and showStatus share.
 */
package com.v2s.r1v2.activities

import android.content.Intent
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.models.Operator
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.getTextColorStateList
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R
import app.adapters.OperatorAdapter
import app.dialogs.AppConstants
import app.listeners.CheckStatusListener
import app.listeners.PrepaidContactPickClickListener
import app.listeners.ContactsFailureHandler
import app.listeners.DialogCloseListener
import app.listeners.DialogNeutralListener
import app.listeners.DialogRetryListener
import app.listeners.PostpaidOperatorSelectListener
import app.listeners.PostpaidBottomSheetClickListener
import app.listeners.PostpaidHideProgressAction
import app.listeners.PostpaidOperatorConsumer
import app.listeners.PostpaidProgressConsumer
import app.listeners.PostpaidSubmitListener
import app.remote.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Matcher
import java.util.regex.Pattern

class PostpaidActivity : BaseActivity() {

    /**
     * Assigned in onCreate around the same operators list the fetch results belong with; reading
     * it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var operatorAdapter: OperatorAdapter
    /**
     * Set only by showStatus(1); calling showStatus with 2, 3 or 4 before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /**
     * Holds the recharge dialog, which stays null until showStatus(1) creates it; onCreate's local
     * BottomSheetDialog named dialog shadows this field and is never stored in it.
     */
    @JvmField
    var dialog: AlertDialog? = null
    /**
     * Passed to the OperatorAdapter in onCreate.
     */
    @JvmField
    var operators: ArrayList<Operator> = ArrayList()
    /**
     * Shown in the recharge dialog by showStatus(1).
     */
    @JvmField
    var mobileNumber: String = ""
    /**
     * Must parse as a float when showStatus(1) runs, or toFloat throws NumberFormatException.
     */
    @JvmField
    var amount: String = ""
    /**
     * Inserted into the dialog's bill_pay_for string by showStatus(1).
     */
    @JvmField
    var operatorName: String = ""
    @JvmField
    var operatorId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_postpaid)
        val root: ConstraintLayout = findViewById(R.id.root)
        setThemeOnToolbar2("Postpaid Recharge", root)
        applyStatusBarColor()

        // All three input layouts get the same colour, the primary colour darkened by 0.2.
        findViewById<TextInputLayout>(R.id.tilNumber).setInputColor(
            darkenColor(
                getPrimaryColor(),
                0.2F
            )
        )
        findViewById<TextInputLayout>(R.id.tilAmount).setInputColor(
            darkenColor(
                getPrimaryColor(),
                0.2F
            )
        )
        findViewById<TextInputLayout>(R.id.tilOperator).setInputColor(
            darkenColor(
                getPrimaryColor(),
                0.2F
            )
        )

        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList = getPrimaryColorStateList()

        findViewById<TextInputLayout>(R.id.tilNumber).setEndIconOnClickListener(
            PrepaidContactPickClickListener(this)
        )
        // With focus off, a tap never opens the keyboard; the click listener set below opens the
        // operator bottom sheet instead.
        findViewById<AutoCompleteTextView>(R.id.etOperator).isFocusable = false
        findViewById<AutoCompleteTextView>(R.id.etOperator).isClickable = true

        // Only one bottom sheet and one inflated list exist for the activity's life, and both open
        // handlers and the select listener share them.
        val dialog = BottomSheetDialog(this)
        val bView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        dialog.setContentView(bView)
        // The select listener gets the sheet itself along with the activity, so a choice in the
        // list can act on both.
        operatorAdapter = OperatorAdapter(operators, PostpaidOperatorSelectListener(this, dialog))
        bView.findViewById<RecyclerView>(R.id.rvBottomSheet).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        bView.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter
        // Each of the three watchers clears its field's error once text is present; emptying the
        // field again does not turn the error back on.
        findViewById<TextInputEditText>(R.id.etNumber).addAfterTextChangedListener {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilNumber).isErrorEnabled =
                false
        }
        findViewById<TextInputEditText>(R.id.etAmount).addAfterTextChangedListener {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
        }
        findViewById<AutoCompleteTextView>(R.id.etOperator).addAfterTextChangedListener {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilOperator).isErrorEnabled =
                false
        }
        // A tap on the field and a tap on the end icon both open the same sheet, through separate
        // listener instances.
        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(
            PostpaidBottomSheetClickListener(
                dialog
            )
        )
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(
            PostpaidBottomSheetClickListener(
                dialog
            )
        )
        // Submission is handled wholly by PostpaidSubmitListener, which gets the activity and so
        // its public fields.
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(PostpaidSubmitListener(this))

        // With no network the request is skipped, so operators stays as it is and the sheet shows
        // only what it already holds.
        if (isNetworkAvailable(true)) {

            // The request runs on the IO scheduler and delivers on the main thread. Progress is
            // shown on subscribe and hidden in doFinally, which runs after success, after error
            // and on disposal.
            ApiClient.getApiService().getPostpaidOperators(
                "json",
                AppConstants.domain,
                AppConstants.accessToken
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(PostpaidProgressConsumer(this))
                .doFinally(PostpaidHideProgressAction(this))
                .subscribe(PostpaidOperatorConsumer(this), ContactsFailureHandler(this)).also {
                    // Registering the subscription lets the base activity's composite dispose it
                    // together with the others.
                    compositeDisposable.add(it)
                }
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == RESULT_OK) {
            // Only request code 101 is handled, and its result URI is queried for the phone NUMBER
            // column.
            if (requestCode == 101) {
                // A null URI, a null cursor, an empty cursor or a missing column each throws
                // inside this block; the exception is printed and the number field is left
                // unchanged.
                try {
                    if (data != null) {
                        val contactData: Uri? = data.data
                        val cursor: Cursor? =
                            contentResolver.query(contactData!!, null, null, null, null)
                        // The cursor is closed on every path, once the number is read.
                        val number: String? = cursor!!.use {
                            // The return value of moveToFirst is ignored, so an empty cursor fails
                            // in getString and lands in the catch below.
                            cursor.moveToFirst()
                            cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        }
                        // Strip whitespace and a leading +91 country code from the picked number
                        val rMatcher: Matcher = Pattern.compile("\\s").matcher(number!!)
                        val trimmedNumber: String = rMatcher.replaceAll("")
                        // For example, "+91 12345 67890" becomes "+911234567890" and then
                        // "1234567890", while "012345 67890" is set as "01234567890" with its
                        // leading zero kept.
                        if (trimmedNumber.startsWith("+91")) findViewById<TextInputEditText>(R.id.etNumber).setText(
                            trimmedNumber.removePrefix("+91")
                        ) else findViewById<TextInputEditText>(R.id.etNumber).setText(trimmedNumber)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * 1 opens the recharge dialog; 2, 3 and 4 update it to show success, failure or an unknown result.
     */
    fun showStatus(msgStatus: Int, msg: String) {
        // Any value other than 1 to 4 does nothing.
        when (msgStatus) {
            1 -> {
                val builder = AlertDialog.Builder(this)
                view = View.inflate(this, R.layout.dialog_recharge, null)


                builder.setView(view)
                view.findViewById<AppCompatTextView>(R.id.tvHeader)
                    .setBackgroundColor(getPrimaryColor())
                view.findViewById<AppCompatTextView>(R.id.tvHeader)
                    .setTextColor(getTextColorStateList())
                view.findViewById<AppCompatTextView>(R.id.tvOperator).text =
                    getString(R.string.bill_pay_for, operatorName)
                view.findViewById<AppCompatTextView>(R.id.tvNumber).text = mobileNumber
                // The amount is parsed as a float and formatted through the balance string
                // resource.
                view.findViewById<AppCompatTextView>(R.id.tvAmount).text =
                    getString(R.string.balance, amount.toFloat())
                // Tinted from the stored colour string rather than the parsed getPrimaryColor();
                // parseColor throws IllegalArgumentException if that string is not a valid colour.
                view.findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList =
                    ColorStateList.valueOf(
                        darkenColor(
                            Color.parseColor(AppConstants.getPrimaryColor()),
                            0.6f
                        )
                    )

                // Because the dialog can't be cancelled, back presses and outside taps don't close
                // it, and only the button listeners can.
                builder.setCancelable(false)
                dialog = builder.create()
                // The dialog is shown before the button listeners are attached; everything runs on
                // the main thread, so no click can come in between.
                dialog!!.show()


                // Every button listener gets the activity, so it reaches the dialog and the fields
                // through it.
                view.findViewById<MaterialButton>(R.id.btnPositive)
                    .setOnClickListener(DialogRetryListener(this))

                view.findViewById<MaterialButton>(R.id.btnNeutral)
                    .setOnClickListener(DialogNeutralListener(this))

                view.findViewById<MaterialButton>(R.id.btnNegative)
                    .setOnClickListener(DialogCloseListener(this))

            }
            // Success shows the check-mark image and reveals the Close button, and leaves the
            // other two buttons as the layout or an earlier call set them.
            2 -> {
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_check_mark_button))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                view.findViewById<MaterialButton>(R.id.btnNegative).show()
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
            // Failure reveals all three buttons and relabels the positive one as Retry; the
            // neutral button keeps its current text and listener.
            3 -> {
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_cancel))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                view.findViewById<MaterialButton>(R.id.btnPositive).show()
                view.findViewById<MaterialButton>(R.id.btnNeutral).show()
                view.findViewById<MaterialButton>(R.id.btnNegative).show()
                view.findViewById<MaterialButton>(R.id.btnPositive).text = "Retry"
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"

            }
            // Unknown result relabels the neutral button and replaces its DialogNeutralListener
            // with CheckStatusListener, and the change stays on this view until showStatus(1)
            // inflates a new one.
            4 -> {
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_unknown))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = msg
                view.findViewById<MaterialButton>(R.id.btnNeutral).show()
                view.findViewById<MaterialButton>(R.id.btnNeutral).text = "Check Status"
                view.findViewById<MaterialButton>(R.id.btnNeutral)
                    .setOnClickListener(CheckStatusListener(this))
                view.findViewById<MaterialButton>(R.id.btnNegative).show()
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"

            }
        }
    }

}
