/*
 * Sets up a form for adding a new member or updating an existing one. onCreate inflates the
 * layout, tints every input, and turns the gender, state, group and status fields into pickers
 * that open bottom sheets. It then picks a mode from the launching intent and, in edit mode, fills
 * the form from the passed member. Last, it starts two background requests for groups and states.
 * The adapters, the public lists and the activity itself (passed as this) are handed to the
 * listener classes, so the listeners share this state.
 */
package com.v2s.r1v2.activities

import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.v2s.r1v2.models.KeyValue
import com.v2s.r1v2.models.MemberReport
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.storenetapp.R

import kotlinx.android.synthetic.main.activity_add_member.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

import app.listeners.AddMemberDataConsumer
import app.listeners.AddMemberShowProgressConsumer
import app.listeners.AddMemberHideProgressTask
import app.listeners.AddMemberStateClickListener
import app.listeners.AddMemberClickListener
import app.listeners.AddMemberErrorHandler
import app.listeners.AddMemberGenderClickListener
import app.client.core.listeners.AddMemberGenderSelectListener
import app.listeners.AddMemberErrorCallback
import app.listeners.AddMemberSheetClickListener
import app.listeners.AddMemberStatusSheetOpener
import app.client.core.listeners.AddMemberStatusSelectListener
import app.client.core.listeners.AddMemberGroupClickListener
import app.client.core.listeners.AddMemberProceedListener
import app.client.core.listeners.AddMemberResponseConsumer
import app.listeners.GenderSheetOpener
import app.adapters.BankAdapter
import com.v2s.r1v2.adapters.RoleAdapter
import app.remote.api.ApiClient
import app.dialogs.AppConstants
import com.google.android.material.bottomsheet.BottomSheetDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AddMemberActivity : BaseActivity() {

    /**
     * Built in onCreate from stateList and the state sheet. As a lateinit, reading it before
     * onCreate runs throws UninitializedPropertyAccessException.
     */
    lateinit var stateAdapter: RoleAdapter

    /**
     * Same pattern as stateAdapter, but over groupList and the group sheet's listener.
     */
    lateinit var groupAdapter: RoleAdapter

    /**
     * Assigned only when the intent carries a MemberReport extra. In add mode it stays
     * uninitialised, so reading it then throws.
     */
    lateinit var memberReport: MemberReport

    /**
     * Set to true only at the end of the edit branch in onCreate, after the fields have been
     * prefilled.
     */
    var isEditMode = false

    var firstName = ""
    var lastName = ""
    var mobile = ""
    var email = ""
    var gender = ""
    var company = ""
    var state = ""
    var city = ""
    var address = ""
    var userId = ""
    var password = ""
    var panNumber = ""
    var nameOnPan = ""
    var group = ""
    var status = ""
    var sponsorId = ""
    var childMemberId = ""
    var age = ""

    @JvmField
    var groupList = arrayListOf<KeyValue>()
    var stateList = arrayListOf<KeyValue>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before any synthetic view reference such as tilFirstName. Those references look
        // views up in the inflated layout, and before this call the lookup finds nothing.
        setContentView(R.layout.activity_add_member)
        applyStatusBarColor()
        // Each layout gets the primary color passed through darkenColor with factor 0.2f. The same
        // value is recomputed for every input.
        tilFirstName.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilLastName.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilMobile.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilEmail.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilGender.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilAge.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilCompany.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilState.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilCity.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilAddress.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilPANNumber.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilNameOnPAN.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilGroup.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilUserId.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilPassword.setInputColor(darkenColor(getPrimaryColor(), 0.2f))

        btnProceed.backgroundTintList = getPrimaryColorStateList()

        // A non-focusable but clickable field never opens the keyboard, so a tap reaches the click
        // listener set below and opens a sheet instead.
        etGender.apply {
            isFocusable = false
            isClickable = true
        }

        etState.apply {
            isFocusable = false
            isClickable = true
        }

        etGroup.apply {
            isFocusable = false
            isClickable = true
        }

        etStatus.apply {
            isFocusable = false
            isClickable = true
        }

        // Each picker gets its own BottomSheetDialog and its own inflated copy of the bottom_sheet
        // layout, so every sheet has a separate rvBottomSheet.
        val bsdGender = BottomSheetDialog(this)
        val viewGender = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bsdGender.setContentView(viewGender)

        val genders = arrayListOf("Male", "Female")
        // The listener receives the same genders list shown by the adapter, plus the dialog.
        val adapter = BankAdapter(genders, AddMemberGenderSelectListener(this, genders, bsdGender))
        viewGender.rvBottomSheet.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewGender.rvBottomSheet.adapter = adapter

        // The field and its end icon both get a listener built from bsdGender, so either tap is
        // wired to the same sheet.
        etGender.setOnClickListener(AddMemberGenderClickListener(bsdGender))
        tilGender.setEndIconOnClickListener(GenderSheetOpener(bsdGender))

        val bsdState = BottomSheetDialog(this)
        val viewState = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bsdState.setContentView(viewState)

        // stateList is still empty at this point. Nothing in onCreate fills it before the states
        // request is started below.
        stateAdapter = RoleAdapter(stateList, AddMemberStateClickListener(this, bsdState))
        viewState.rvBottomSheet.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewState.rvBottomSheet.adapter = stateAdapter

        etState.setOnClickListener(AddMemberSheetClickListener(bsdState))
        tilState.setEndIconOnClickListener(AddMemberClickListener(bsdState))

        val bsdGroup = BottomSheetDialog(this)
        val viewGroup = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bsdGroup.setContentView(viewGroup)

        groupAdapter = RoleAdapter(groupList, AddMemberGroupClickListener(this, bsdGroup))
        viewGroup.rvBottomSheet.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewGroup.rvBottomSheet.adapter = groupAdapter

        etGroup.setOnClickListener(AddMemberSheetClickListener(bsdGroup))
        tilGroup.setEndIconOnClickListener(AddMemberClickListener(bsdGroup))

        val bsdStatus = BottomSheetDialog(this)
        val viewStatus = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bsdStatus.setContentView(viewStatus)

        val statuses = arrayListOf("Activate", "Deactivate")
        val adapterStatus = BankAdapter(statuses, AddMemberStatusSelectListener(this, statuses, bsdStatus))
        viewStatus.rvBottomSheet.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewStatus.rvBottomSheet.adapter = adapterStatus

        // The status picker uses one listener class for both the field and the icon, unlike state
        // and group, which use two.
        etStatus.setOnClickListener(AddMemberStatusSheetOpener(bsdStatus))
        tilStatus.setEndIconOnClickListener(AddMemberStatusSheetOpener(bsdStatus))

        // The index picks the input layout inside ClearErrorListener, so these numbers must match
        // its when branches. Age, PAN, name on PAN, group, status and child member id get no such
        // listener.
        etFirstName.addAfterTextChangedListener(ClearErrorListener(0, this))
        etLastName.addAfterTextChangedListener(ClearErrorListener(1, this))
        etMobile.addAfterTextChangedListener(ClearErrorListener(2, this))
        etEmail.addAfterTextChangedListener(ClearErrorListener(3, this))
        etGender.addAfterTextChangedListener(ClearErrorListener(4, this))
        etCompany.addAfterTextChangedListener(ClearErrorListener(5, this))
        etState.addAfterTextChangedListener(ClearErrorListener(6, this))
        etCity.addAfterTextChangedListener(ClearErrorListener(7, this))
        etAddress.addAfterTextChangedListener(ClearErrorListener(8, this))
        etUserId.addAfterTextChangedListener(ClearErrorListener(9, this))
        etPassword.addAfterTextChangedListener(ClearErrorListener(10, this))

        btnProceed.setOnClickListener(AddMemberProceedListener(this))

        // Edit mode is chosen only by whether the extra exists, keyed by MemberReport's fully
        // qualified class name.
        if (intent.hasExtra(MemberReport::class.java.name)) {
            memberReport = intent?.getSerializableExtra(MemberReport::class.java.name) as MemberReport
            setThemeOnToolbar2("Update Member", root)
            // In edit mode the password input is hidden. The child member id and mobile fields are
            // made non-focusable, so the keyboard cannot edit them.
            tilPassword.hide()
            btnProceed.text = getString(R.string.proceed_to_update)
            etChildMemberId.isFocusable = false
            etChildMemberId.isClickable = true
            etMobile.isFocusable = false
            etMobile.isClickable = true
            // The name is split at its first space: "A B C" gives first name "A" and last name
            // "B C". A one-word name leaves the last name empty.
            etFirstName.setText(memberReport.name.split(" ")[0])
            // limit = 2 keeps every later space inside the last name. getOrElse supplies "" when
            // there is no second part.
            etLastName.setText(memberReport.name.split(" ", limit = 2).getOrElse(1) { "" })
            etChildMemberId.setText(memberReport.memID)
            etMobile.setText(memberReport.mobile)
            etEmail.setText(memberReport.email)
            etGender.setText(memberReport.gender)
            etAge.setText(memberReport.age)
            etCompany.setText(memberReport.company)
            etState.setText(memberReport.state)
            etCity.setText(memberReport.city)
            etAddress.setText(memberReport.address1)
            etPANNumber.setText(memberReport.panNumber)
            etNameOnPAN.setText(memberReport.nameOnPANCard)
            etUserId.setText(memberReport.userId)
            etStatus.setText(memberReport.status)
            // The summary card appears only in edit mode. The date comes from column1, and minbal
            // is formatted through the R.string.balance resource.
            card2.show()
            tvSponsorId.text = memberReport.sponsorId
            tvDate.text = memberReport.column1
            tvMinimum.text = getString(R.string.balance, memberReport.minbal)
            tvCapping.text = memberReport.capping
            isEditMode = true
        } else {
            // In add mode the child member id and status inputs are hidden, since they are filled
            // only for an existing member.
            setThemeOnToolbar2("Add Member", root)
            tilChildMemberId.hide()
            tilStatus.hide()
            btnProceed.text = getString(R.string.proceed_to_add)
        }

        // Each request checks the network on its own, so the check runs twice. subscribeOn moves
        // the call to the io scheduler, and observeOn brings results and errors back to the main
        // thread, where views may be touched. doOnSubscribe and doFinally run the progress show
        // and hide steps.
        if (isNetworkAvailable(true)) {
            // Groups are requested with the stored credentials. States need only the domain and
            // the access token.
            val groupsObserver = ApiClient.getApiService().getGroup(AppConstants.username, AppConstants.password, AppConstants.domain, AppConstants.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AddMemberShowProgressConsumer(this))
                .doFinally(AddMemberHideProgressTask(this))
                .subscribe(AddMemberDataConsumer(this), AddMemberErrorHandler(this))
            // Adding the subscription to compositeDisposable lets it be disposed along with the
            // activity's other subscriptions.
            compositeDisposable.add(groupsObserver)
        }

        if (isNetworkAvailable(true)) {
            // Uses a different success consumer and error callback from the groups request, but
            // the same progress show and hide classes.
            val statesObserver = ApiClient.getApiService().getStates(AppConstants.domain, AppConstants.accessToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(AddMemberShowProgressConsumer(this))
                .doFinally(AddMemberHideProgressTask(this))
                .subscribe(AddMemberResponseConsumer(this), AddMemberErrorCallback(this))
            compositeDisposable.add(statesObserver)
        }
    }
}
