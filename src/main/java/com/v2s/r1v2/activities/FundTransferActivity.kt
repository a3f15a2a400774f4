/*
 * Lets the user pick a downline member and send that member an amount. onCreate may prefill the
 * member from the launching intent, then styles the inputs, wires the text and focus listeners,
 * and starts loading the downline member list. The listener objects receive this activity and
 * share its public fields, so memberId, memberMobile, amountText and member carry the current
 * selection between them. transferFunds sends whatever memberMobile and amountText hold when it is
 * called, and showMemberDetails renders member into the details panel.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import app.dialogs.AppConstants
import app.listeners.ClearMemberClickListener
import app.listeners.FundTransferErrorConsumer
import app.listeners.FundTransferFocusListener
import app.listeners.FundTransferMemberCallback
import app.listeners.FundTransferHideProgressRunnable
import app.listeners.MemberSubscribeAction
import app.listeners.TransferClickListener
import app.listeners.TransferResponseHandler
import app.remote.api.ApiClient
import com.v2s.r1v2.models.MemberReport
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_fund_transfer.*

class FundTransferActivity : BaseActivity() {

    @JvmField
    var memberId: String = ""
    @JvmField
    var memberMobile: String = ""
    @JvmField
    var amountText: String = ""

    @JvmField
    var member = MemberReport()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fund_transfer)

        // The extra is keyed by the MemberReport class name. When it is present, the member is
        // prefilled and the details panel is shown before any text listener is attached, so this
        // setText does not reach the clearing logic below.
        if (intent.hasExtra(MemberReport::class.java.name)) {
            member = intent?.getSerializableExtra(MemberReport::class.java.name) as MemberReport
            etMemberId.setText(member.mobile)
            memberId = member.memID
            memberMobile = member.mobile

            showMemberDetails()
        }

        setThemeOnToolbar1(R.string.fund_transfer)
        applyStatusBarColor()

        // All three inputs get the same colour, which darkenColor derives from the primary colour
        // with 0.2f.
        tilMemberId.setInputColor(
            darkenColor(getPrimaryColor(), 0.2f)
        )
        tilAmount.setInputColor(
            darkenColor(getPrimaryColor(), 0.2f)
        )
        tilConfirmAmount.setInputColor(
            darkenColor(getPrimaryColor(), 0.2f)
        )

        btnTransfer.backgroundTintList = getPrimaryColorStateList()

        tilMemberId.setEndIconOnClickListener(ClearMemberClickListener(this))
        // Clearing the field hides the details and resets member and memberMobile, so a later
        // transfer does not reuse the previous member's mobile. Any non-empty text only clears the
        // error.
        etMemberId.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilMemberId.isErrorEnabled = false
            } else {
                llDetails.hide()

                member = MemberReport()
                memberMobile = ""
            }
        }
        etMemberId.onFocusChangeListener = FundTransferFocusListener(this)

        etAmount.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilAmount.isErrorEnabled = false
            }
        }
        etConfirmAmount.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilConfirmAmount.isErrorEnabled = false
            }
        }

        btnTransfer.setOnClickListener(TransferClickListener(this))

        // The member request shares its progress start, finish and error handlers with
        // transferFunds; only the success handler differs.
        if (isNetworkAvailable(true)) {
            val subscribe = ApiClient.getApiService().getDownlineMembers(
                AppConstants.username,
                AppConstants.password,
                "json",
                AppConstants.domain,
                AppConstants.accessToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MemberSubscribeAction(this))
                .doFinally(FundTransferHideProgressRunnable(this))
                .subscribe(
                    FundTransferMemberCallback(this),
                    FundTransferErrorConsumer(this)
                )

            compositeDisposable.add(subscribe)
        }
    }

    fun transferFunds() {
        if (isNetworkAvailable(true)) {
            // The arguments come from the fields, not from the text boxes, so nothing typed
            // reaches the request unless memberMobile and amountText were updated first.
            val subscribe = ApiClient.getApiService().transferAmountToMember(
                memberMobile,
                amountText,
                AppConstants.username,
                AppConstants.password,
                "json",
                AppConstants.domain,
                AppConstants.accessToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(MemberSubscribeAction(this))
                .doFinally(FundTransferHideProgressRunnable(this))
                .subscribe(TransferResponseHandler(this), FundTransferErrorConsumer(this))

            compositeDisposable.add(subscribe)
        }
    }

    fun showMemberDetails() {
        llDetails.show()

        tvName.text = member.name
        tvMemberId.text = member.memID
        tvRole.text = member.post
        // The balance is passed as the format argument of the R.string.balance resource.
        tvBalance.text = getString(R.string.balance, member.balance)
    }
}
