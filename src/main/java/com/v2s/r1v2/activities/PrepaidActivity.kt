/*
 * Collects a phone number, amount and operator for a prepaid recharge, and keeps them in public
 * fields that the separate listener classes, each given this activity, read and change. onCreate
 * themes the inputs and wires each click to one of those listeners. It builds a bottom sheet that
 * lists the shared operators list, and, only if isNetworkAvailable(true) returns true, fetches
 * operators with RxJava on an IO thread and delivers the results on the main thread. showState
 * drives one recharge dialog through numbered states, and state 1 must run first because states 2
 * to 4 change the dialogView it inflates. onActivityResult fills the number or amount field from a
 * returned result.
 */
package com.v2s.r1v2.activities

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.provider.ContactsContract
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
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
import com.v2s.r1v2.utils.setInvisible
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R
import app.adapters.OperatorAdapter
import app.dialogs.AppConstants
import app.recharge.common.listeners.PrepaidBestOfferClickListener
import app.recharge.common.listeners.PrepaidCheckStatusClickListener
import app.listeners.PrepaidClickListener
import app.recharge.common.listeners.PrepaidConfirmClickListener
import app.listeners.PrepaidContactPickClickListener
import app.listeners.PrepaidDismissClickListener
import app.recharge.common.listeners.PrepaidErrorCallback
import app.listeners.PrepaidHideProgressAction
import app.listeners.PrepaidOperatorCallback
import app.listeners.PrepaidOperatorClickListener
import app.listeners.PrepaidPlansClickListener
import app.listeners.PrepaidProgressCallback
import app.listeners.PrepaidResetClickListener
import app.listeners.PrepaidSubmitListener
import app.listeners.BottomSheetShowClickListener2
import app.remote.api.ApiClient
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.regex.Pattern

class PrepaidActivity : BaseActivity() {

    lateinit var operatorAdapter: OperatorAdapter
    /**
     * This same list instance is handed to the operator adapter in onCreate.
     */
    @JvmField
    var operators = arrayListOf<Operator>()

    /**
     * Kept equal to the etNumber text by its after-text-changed listener, and starts empty.
     */
    @JvmField
    var number = ""
    /**
     * No listener in this activity writes this field, yet showState(1) parses it with toFloat, so
     * it must hold a numeric string before the confirmation dialog opens.
     */
    @JvmField
    var amount = ""
    /**
     * Needed by updatePlansVisibility and shown in the dialog's recharge_for line.
     */
    @JvmField
    var operator = ""
    @JvmField
    var plan = ""

    /**
     * Assigned only in showState(1). The dialog variable in onCreate is a separate local bottom
     * sheet that shadows this field.
     */
    lateinit var dialog: AlertDialog
    lateinit var dialogView: View

    /**
     * State 1 inflates a new dialog and shows it. States 2, 3 and 4 change that same view in
     * place, and any other value does nothing. Buttons that a state does not touch keep the text,
     * visibility and listener they already had.
     */
    fun showState(state: Int, message: String?) {
        when (state) {
            // confirmation dialog
            1 -> {
                // Inside apply, this is the Builder, so the inflate call needs
                // this@PrepaidActivity as its context.
                val builder = AlertDialog.Builder(this).apply {
                    dialogView = View.inflate(this@PrepaidActivity, R.layout.dialog_recharge, null).apply {
                        findViewById<AppCompatTextView>(R.id.tvHeader).apply {
                            setBackgroundColor(getPrimaryColor())   // tvHeader
                            setTextColor(getTextColorStateList())
                        }
                        findViewById<AppCompatTextView>(R.id.tvOperator).text = getString(R.string.recharge_for, operator)
                        findViewById<AppCompatTextView>(R.id.tvNumber).text = number
                        // The amount string is converted before formatting, so "199" is passed to
                        // R.string.balance as 199.0f.
                        findViewById<AppCompatTextView>(R.id.tvAmount).text = getString(R.string.balance, amount.toFloat())
                        findViewById<ProgressBar>(R.id.progressBar).apply {
                            // Color.parseColor throws IllegalArgumentException for a colour string
                            // it cannot parse, and the progress tint is that colour darkened with
                            // factor 0.6.
                            indeterminateTintList = ColorStateList.valueOf(darkenColor(Color.parseColor(AppConstants.getPrimaryColor()), 0.6f))
                        }
                    }
                    setView(dialogView)
                    // Back presses and outside touches cannot close this dialog, so it closes only
                    // through its buttons' listeners.
                    setCancelable(false)
                }
                dialog = builder.create()
                dialog.show()
                // The three listeners are attached once per inflated view, and later states reuse
                // them unless a state replaces one.
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).setOnClickListener(PrepaidConfirmClickListener(this@PrepaidActivity))
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(PrepaidDismissClickListener(this@PrepaidActivity))
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).setOnClickListener(PrepaidResetClickListener(this@PrepaidActivity))
            }

            // success
            2 -> {
                // Reached only after state 1, because reading dialogView before it is assigned
                // throws UninitializedPropertyAccessException.
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_check_mark_button
                    )
                )
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                // On success only the negative button is made visible and relabelled, and it keeps
                // the listener set in state 1.
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
            // failure
            3 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_cancel
                    )
                )
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                // btnPositive still holds the confirm listener from state 1, so its "Retry" label
                // reuses that same handler.
                dialogView.findViewById<MaterialButton>(R.id.btnPositive).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()

                dialogView.findViewById<MaterialButton>(R.id.btnPositive).text = "Retry"
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }
            // status not known yet
            4 -> {
                dialogView.findViewById<AppCompatTextView>(R.id.tvHeader).text = "Order Summary"
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).setImageDrawable(
                    AppCompatResources.getDrawable(
                        this,
                        R.drawable.ic_unknown
                    )
                )
                dialogView.findViewById<AppCompatImageView>(R.id.ivImage).show()
                dialogView.findViewById<AppCompatTextView>(R.id.tvMsg).text = message
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).text = "Check Status"
                // This replaces the dismiss listener set in state 1, and the neutral button keeps
                // the new one until showState(1) inflates a fresh view.
                dialogView.findViewById<MaterialButton>(R.id.btnNeutral).setOnClickListener(
                    PrepaidCheckStatusClickListener(this))
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).show()
                dialogView.findViewById<MaterialButton>(R.id.btnNegative).text = "Close"
            }

            else -> {}
        }
    }

    /**
     * The plans row is visible only for a 10-character number whose first digit is above 5 and a
     * non-empty operator. For example, "9876543210" with an operator set shows it, while
     * "5123456789" hides it. The length test comes first and && short-circuits, so take(1) is
     * never parsed for an empty number.
     */
    fun updatePlansVisibility() {
        when {
            number.length == 10 &&
                    (number.take(1).toInt() > 5)
                    && operator.isNotEmpty() -> {
                findViewById<LinearLayout>(R.id.llPlansOffers).show()
            }
            else -> {
                findViewById<LinearLayout>(R.id.llPlansOffers).setInvisible()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // For request 101 the returned data URI is read as a contact. Any exception on the
                // way, such as a null URI, a null cursor or a missing column, is printed, and
                // etNumber is left as it was.
                101 -> try {
                    data?.apply {
                        //getting uri of data
                        val uri = this.data
                        var s: String
                        //Query the content uri
                        val cursor = contentResolver.query(
                            uri!!, null, null,
                            null, null
                        )
                        // The cursor is closed on every path, once the number is read.
                        val phoneNo: String = cursor!!.use {
                            // Only the first row is read, and the Boolean that moveToFirst returns
                            // is not checked.
                            cursor.moveToFirst()
                            //column index of the phone number
                            val phoneIndex =
                                cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            // getColumnIndex returns -1 when the column is absent, and getString
                            // then throws, which the catch below handles.
                            cursor.getString(phoneIndex)
                        }

                        // removing all spaces present in string
                        // mobile number
                        s = Pattern.compile("\\s").matcher(phoneNo).replaceAll("")

                        // checking if it contains country
                        // code or not if yes remove it
                        // and set it into editText
                        if (s.startsWith("+91")) {
                            // Continuing the example gives "9876543210". setText fires the
                            // etNumber listener, which updates number and rechecks plan
                            // visibility.
                            s = s.removePrefix("+91");
                            findViewById<TextInputEditText>(R.id.etNumber).setText(s)
                        }
                        // if not just set it as it is
                        else findViewById<TextInputEditText>(R.id.etNumber).setText(s)
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // For request 201 the "Amount" string extra is copied into etAmount. The amount
                // field itself is not written here.
                201 -> findViewById<TextInputEditText>(R.id.etAmount).setText(
                    data?.getStringExtra(
                        "Amount"
                    )
                )
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid)
        setThemeOnToolbar2("Prepaid Recharge", findViewById<ConstraintLayout>(R.id.root))
        applyStatusBarColor()

        // The number, amount and operator layouts all get the primary colour darkened with factor
        // 0.2.
        findViewById<TextInputLayout>(R.id.tilNumber).setInputColor(
            darkenColor(getPrimaryColor(), 0.2f)
        )
        findViewById<TextInputLayout>(R.id.tilAmount).setInputColor(
            darkenColor(getPrimaryColor(), 0.2f)
        )
        findViewById<TextInputLayout>(R.id.tilOperator).setInputColor(
            darkenColor(getPrimaryColor(), 0.2f)
        )

        findViewById<MaterialButton>(R.id.btnProceed).setBackgroundTintList(getPrimaryColorStateList())

        findViewById<TextInputLayout>(R.id.tilNumber).setEndIconOnClickListener(
            PrepaidContactPickClickListener(this)
        )

        // An error on the layout is cleared only once text is present, so clearing the field
        // leaves any earlier error alone.
        findViewById<TextInputEditText>(R.id.etNumber).addAfterTextChangedListener {
            number = it
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilNumber).apply {
                this.isErrorEnabled = false
            }
            updatePlansVisibility()
        }

        // Unlike the number listener, this one only clears the error and does not copy text into
        // the amount field.
        findViewById<TextInputEditText>(R.id.etAmount).addAfterTextChangedListener {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilAmount).apply {
                this.isErrorEnabled = false
            }
        }

        findViewById<AutoCompleteTextView>(R.id.etOperator).addAfterTextChangedListener {
            if (it.isNotEmpty()) findViewById<TextInputLayout>(R.id.tilOperator).apply {
                this.isErrorEnabled = false
            }
        }


        // Made non-focusable so taps do not open the keyboard. The field stays clickable, so a tap
        // reaches the click listener set below.
        findViewById<AutoCompleteTextView>(R.id.etOperator).apply {
            isFocusable = false
            isClickable = true
        }

        // This one bottom sheet is shared by the adapter's item listener, the field's click
        // listener and the end-icon listener.
        val dialog = BottomSheetDialog(this)
        val view = layoutInflater.inflate(R.layout.bottom_sheet, null)
        dialog.setContentView(view)

        operatorAdapter = OperatorAdapter(operators, PrepaidOperatorClickListener(this, dialog))
        // Lays out the operator rows in a single vertical list that is not reversed.
        view.findViewById<RecyclerView>(R.id.rvBottomSheet)
            .layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        view.findViewById<RecyclerView>(R.id.rvBottomSheet).adapter = operatorAdapter

        findViewById<AutoCompleteTextView>(R.id.etOperator).setOnClickListener(
            BottomSheetShowClickListener2(dialog)
        )
        findViewById<TextInputLayout>(R.id.tilOperator).setEndIconOnClickListener(
            PrepaidClickListener(dialog)
        )

        findViewById<AppCompatTextView>(R.id.tvPlans).setOnClickListener(
            PrepaidPlansClickListener(this)
        )
        findViewById<AppCompatTextView>(R.id.tvBestOffer).setOnClickListener(
            PrepaidBestOfferClickListener(this)
        )

        findViewById<MaterialButton>(R.id.btnProceed).setOnClickListener(
            PrepaidSubmitListener(this)
        )

        // If this check fails, no request is made, and the operators list keeps its initial empty
        // contents.
        if (isNetworkAvailable(true)) {
            ApiClient.getApiService().getPrepaidOperators(
                xmlOrJson = "json",
                domain = AppConstants.domain,
                accessToken = AppConstants.accessToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(PrepaidProgressCallback(this@PrepaidActivity))   // onSubscribe
                .doFinally(PrepaidHideProgressAction(this@PrepaidActivity))     // onFinish
                .subscribe(
                    PrepaidOperatorCallback(this@PrepaidActivity),              // onNext
                    PrepaidErrorCallback(this@PrepaidActivity)                  // onError
                )
                .let { compositeDisposable.add(it) }
        }
    }



}
