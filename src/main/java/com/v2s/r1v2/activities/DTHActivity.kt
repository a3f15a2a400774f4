/*
 * Runs a DTH recharge screen. The user picks an operator from a bottom-sheet list and enters a
 * number and an amount; onActivityResult can also fill the amount from an Amount extra. onCreate
 * themes the inputs, builds the operator sheet and a customer-info sheet, and wires listener
 * objects that receive this activity. It then fetches the operator list over RxJava, but only when
 * the network check passes. The entered values sit in public fields shared with those listeners.
 * showState drives a single recharge dialog, and state 1 must run first because it inflates the
 * view that states 2 to 4 edit.
 */
package com.v2s.r1v2.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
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
import app.adapters.OperatorAdapter
import app.dialogs.AppConstants
import app.listeners.CheckStatusClickListener
import app.listeners.CloseDialogClick
import app.listeners.DTHDialogClickListener
import app.listeners.DTHOperatorResponseConsumer
import app.listeners.DTHPayClickListener
import app.listeners.DTHProgressConsumer
import app.listeners.DTHResetClickListener
import app.listeners.DthHideProgressTask
import app.listeners.OpenPlansClick
import app.listeners.DthOperatorSelectListener
import app.listeners.OperatorsLoadError
import app.listeners.ProceedClick
import app.listeners.RetryClickListener
import app.remote.api.ApiClient
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.models.Operator
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getBgTextColorStateList
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DTHActivity : BaseActivity() {

    lateinit var operatorAdapter: OperatorAdapter
    /**
     * The operator adapter is constructed with this list instance.
     */
    @JvmField
    var operators = ArrayList<Operator>()
    /**
     * number, amount and operator are plain public fields shared with the listener objects. A
     * watcher in onCreate keeps number in step with etNumber, while this class only reads amount
     * and operator and never assigns them after initialization.
     */
    @JvmField
    var number = ""
    @JvmField
    var amount = ""
    @JvmField
    var operator = ""
    @JvmField
    var plan = ""

    /**
     * Holds the dialog layout inflated by showState(1). States 2 to 4 edit it, so calling them
     * first throws UninitializedPropertyAccessException, and each later state 1 call replaces both
     * it and rechargeDialog.
     */
    lateinit var view: View
    lateinit var rechargeDialog: AlertDialog
    /**
     * The customer-info sheet is inflated once in onCreate and kept, so it can be reused without
     * inflating again.
     */
    lateinit var customerInfoView: View
    lateinit var bsdCI: BottomSheetDialog

    /**
     * Drives the recharge dialog by state. 1 builds and shows it, 2 marks success, 3 marks failure
     * with Retry, and 4 marks an unknown outcome with Check Status. State 1 ignores message, and
     * any other state value does nothing.
     */
    fun showState(state: Int, message: String) {
        when (state) {
            1 -> {
                val builder =
                    AlertDialog.Builder(this)
                view = View.inflate(this, R.layout.dialog_recharge, null)
                builder.setView(view)

                val tvHeader = view.findViewById<AppCompatTextView>(R.id.tvHeader)
                tvHeader.setBackgroundColor(getPrimaryColor())
                tvHeader.setTextColor(getBgTextColorStateList())

                view.findViewById<AppCompatTextView>(R.id.tvOperator).text =
                    getString(R.string.recharge_for, operator)
                view.findViewById<AppCompatTextView>(R.id.tvNumber).text = number
                // amount must parse as a Float. For example, "199" passes 199.0f to
                // R.string.balance, while an empty or non-numeric string makes toFloat throw
                // NumberFormatException.
                view.findViewById<AppCompatTextView>(R.id.tvAmount).text = getString(R.string.balance, amount.toFloat())

                val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)
                // This tint is parsed from the AppConstants string, which must be a form
                // Color.parseColor accepts, such as #RRGGBB; otherwise it throws
                // IllegalArgumentException.
                val primaryColor = Color.parseColor(AppConstants.getPrimaryColor())
                val tintColor = darkenColor(primaryColor, 0.6f)
                progressBar.indeterminateTintList = ColorStateList.valueOf(tintColor)

                // Back presses and taps outside the dialog do not dismiss it.
                builder.setCancelable(false)
                rechargeDialog = builder.create()
                rechargeDialog.show()

                // State 1 gives the neutral button the reset listener, and state 4 later replaces
                // that with a check-status listener on the same button.
                view.findViewById<MaterialButton>(R.id.btnPositive).setOnClickListener(
                    RetryClickListener(this)
                )
                view.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(
                    DTHResetClickListener(this)
                )
                view.findViewById<MaterialButton>(R.id.btnNegative).setOnClickListener(
                    CloseDialogClick(this)
                )
            }

            2 -> {
                // Success shows only the negative button, relabelled Close; the other buttons keep
                // the visibility they already had.
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_check_mark_button))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                view.findViewById<MaterialButton>(R.id.btnNegative).show()
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }

            3 -> {
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_cancel))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = message

                // All three buttons are shown. The neutral button keeps its current label and
                // listener, which is the reset listener unless state 4 already ran on this dialog.
                view.findViewById<MaterialButton>(R.id.btnPositive).show()
                view.findViewById<MaterialButton>(R.id.btnNeutral).show()
                view.findViewById<MaterialButton>(R.id.btnNegative).show()

                view.findViewById<MaterialButton>(R.id.btnPositive).text = "Retry"
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }

            4 -> {
                view.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                view.findViewById<AppCompatImageView>(R.id.ivImage)
                    .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_unknown))
                view.findViewById<AppCompatImageView>(R.id.ivImage).show()
                view.findViewById<AppCompatTextView>(R.id.tvMsg).text = message

                // The positive button is left untouched, so it keeps its prior visibility.
                view.findViewById<MaterialButton>(R.id.btnNeutral).show()
                view.findViewById<MaterialButton>(R.id.btnNegative).show()

                view.findViewById<MaterialButton>(R.id.btnNeutral).text = "Check Status"
                view.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(
                    CheckStatusClickListener(this)
                )
                view.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
        }
    }

    /**
     * The info and plans links appear only when number has at least 5 characters and an operator
     * is set. For example, "12345" with any operator shows them, while "1234" hides them. Only the
     * etNumber watcher calls this here, so a new operator takes effect when the number changes
     * next or another caller runs this.
     */
    fun updatePlanVisibility() {
        if (number.length >= 5 && operator.isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.tvInfo).show()
            findViewById<AppCompatTextView>(R.id.tvPlans).show()
        } else {
            findViewById<AppCompatTextView>(R.id.tvInfo).hide()
            findViewById<AppCompatTextView>(R.id.tvPlans).hide()
        }
    }

    /**
     * Only request code 201 with RESULT_OK is handled, and the Amount extra then replaces the
     * amount text. A null intent or a missing extra yields null, which TextView shows as empty.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 201) {
            findViewById<TextInputEditText>(R.id.etAmount).setText(data?.getStringExtra("Amount"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dth)
        val root = findViewById<ConstraintLayout>(R.id.root)
        setThemeOnToolbar2("DTH Recharge", root)

        val primaryColor = getPrimaryColor()
        applyStatusBarColor()
        val iconTint = darkenColor(primaryColor, 0.2f)
        findViewById<TextInputLayout>(R.id.tilNumber).setInputColor(iconTint)
        findViewById<TextInputLayout>(R.id.tilAmount).setInputColor(iconTint)
        findViewById<TextInputLayout>(R.id.tilOperator).setInputColor(iconTint)

        findViewById<MaterialButton>(R.id.btnProceed).backgroundTintList =
            getPrimaryColorStateList()

        // The field is not focusable but is clickable, so taps go to its click listener instead of
        // placing a cursor for typing.
        findViewById<AutoCompleteTextView>(R.id.etOperator).apply {
            isFocusable = false
            isClickable = true
        }

        // This single operator sheet is shared by the selection listener, the field click and the
        // end icon.
        val bSheet = BottomSheetDialog(this)
        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bSheet.setContentView(sheetView)

        operatorAdapter = OperatorAdapter(operators, DthOperatorSelectListener(this, bSheet))

        sheetView.findViewById<RecyclerView>(R.id.rvBottomSheet).apply {
            layoutManager = LinearLayoutManager(this@DTHActivity, LinearLayoutManager.VERTICAL, false)
            adapter = operatorAdapter
        }

        // An input's error is cleared once it has text again; empty text leaves the error as it
        // is.
        findViewById<TextInputEditText>(R.id.etNumber).addAfterTextChangedListener {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilNumber).isErrorEnabled = false
        }
        findViewById<TextInputEditText>(R.id.etAmount).addAfterTextChangedListener {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilAmount).isErrorEnabled = false
        }

        findViewById<AutoCompleteTextView>(R.id.etOperator).addAfterTextChangedListener {
            if (it.isNotEmpty())
                findViewById<TextInputLayout>(R.id.tilOperator).isErrorEnabled = false
        }
        // The field and its end icon each get their own listener instance over the same sheet.
        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(DTHDialogClickListener(bSheet))

        findViewById<AppCompatTextView>(R.id.tvPlans).setOnClickListener(OpenPlansClick(this))
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(DTHDialogClickListener(bSheet))

        bsdCI = BottomSheetDialog(this)
        customerInfoView = layoutInflater.inflate(R.layout.bottom_sheet_customer_info, null)
        bsdCI.setContentView(customerInfoView)

        findViewById<AppCompatTextView>(R.id.tvInfo).setOnClickListener(DTHPayClickListener(this))
        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(ProceedClick(this))

        // This is a second watcher on etNumber, beside the error-clearing one above. On every
        // change it copies the text into number and re-evaluates the plan links.
        findViewById<TextInputEditText>(R.id.etNumber).addAfterTextChangedListener {
            number = it
            updatePlanVisibility()
        }

        // Operators are requested with "json" as the first argument. doOnSubscribe and doFinally
        // bracket the call, so the start and end hooks pair on success, error or disposal, and
        // both result consumers receive this activity.
        if (isNetworkAvailable(true)) {
            val disposable = ApiClient.getApiService()
                .getDthOperators("json", AppConstants.domain, AppConstants.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(DTHProgressConsumer(this))
                .doFinally(DthHideProgressTask(this))
                .subscribe(DTHOperatorResponseConsumer(this), OperatorsLoadError(this))
            // The subscription is tracked in BaseActivity's compositeDisposable alongside the
            // screen's other subscriptions.
            compositeDisposable.add(disposable)
        }
    }

}
