/*
 * Shows prepaid plans for the operator and number passed in the intent, filtered by a zone and a
 * recharge type. In best-offer mode the selection card is hidden and one fetch starts at once with
 * preset picks. Otherwise the zone and type fields open one shared bottom sheet, and its click
 * listeners receive the activity and the dialog. loadPlans reads the operator, zone, type and
 * number fields, so they must be set before it runs, and it hands its result to listener objects
 * built on this activity.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.BankAdapter
import app.adapters.PlansAdapter
import app.listeners.PlanClickListener
import app.listeners.PrepaidPlansErrorConsumer
import app.listeners.PrepaidPlansHideProgressAction
import app.listeners.PrepaidPlansProgressConsumer
import app.listeners.PrepaidPlansResponseConsumer
import app.listeners.PrepaidPlansTypeClickListener
import app.listeners.PrepaidPlansZoneClickListener
import app.listeners.TypeItemClickListener
import app.listeners.ZoneItemClickListener
import app.listeners.ZoneSheetClickListener
import app.remote.api.ApiClient
import app.dialogs.AppConstants
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.models.Plan
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.RECHARGE_TYPES
import com.v2s.r1v2.utils.CITIES
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_prepaid_plans.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class PrepaidPlansActivity : BaseActivity() {
    // Read from the BestOffer extra in onCreate; false when the extra is absent.
    var bestOffer:Boolean = false
    // Both adapters are built only in the non-best-offer path of onCreate, so they stay null in
    // best-offer mode.
    @JvmField
    var zoneAdapter: BankAdapter? = null
    @JvmField
    var typeAdapter: BankAdapter? = null
    lateinit var plansAdapter: PlansAdapter
    // The same instance is handed to PlansAdapter, so updates must change this list rather than
    // replace it.
    var plans: ArrayList<Plan> = arrayListOf()
    var zone = ""
    var number = ""
    var operator = ""
    var type = ""

    // Skips the request when isNetworkAvailable returns false. The call runs on the io scheduler
    // and delivers results on the main thread. Its disposable goes into compositeDisposable, and
    // doFinally runs the hide-progress action after success, error or disposal.
    fun loadPlans() {
        if (isNetworkAvailable(true)) {
            compositeDisposable.add(ApiClient.getApiService().lookupPrepaidNumberPlan(
                operator, zone, type, number, AppConstants.username, AppConstants.password,
                AppConstants.domain, AppConstants.accessToken)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(PrepaidPlansProgressConsumer(this))
                .doFinally(PrepaidPlansHideProgressAction(this)).subscribe(PrepaidPlansResponseConsumer(this),
                    PrepaidPlansErrorConsumer(this)))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prepaid_plans)
        // Missing extras become empty strings, and those are sent as they are in the plans
        // request.
        operator = intent?.getStringExtra("Operator") ?: ""
        number = intent?.getStringExtra("Number") ?: ""
        bestOffer = intent?.getBooleanExtra("BestOffer",false) ?: false
        setThemeOnToolbar1(R.string.prepaid_plans)
        applyStatusBarColor()
        if (bestOffer) {
            // Best offers hide the selection card and load with a preset zone and type
            card.hide()
            zone = CITIES[4]
            etZone.setText(zone)
            type = RECHARGE_TYPES[9]
            etType.setText(type)
            // plansAdapter is only assigned further down. The response reaches its consumer
            // through the main-thread scheduler, so it arrives after onCreate has returned.
            loadPlans()
        } else {
            tilZone.setInputColor(darkenColor(getPrimaryColor(), 0.2F))
            tilType.setInputColor(darkenColor(getPrimaryColor(), 0.2F))
            // Not focusable but clickable, so a tap opens the sheet instead of the keyboard.
            etZone.isFocusable = false
            etZone.isClickable = true
            // One dialog and one inflated view serve both zone and type picking.
            val sheetDialog = BottomSheetDialog(this)
            val sheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
            sheetDialog.setContentView(sheetView)
            sheetView.rvBottomSheet.layoutManager = LinearLayoutManager(
                this, RecyclerView.VERTICAL, false)
            zoneAdapter = BankAdapter(CITIES, ZoneItemClickListener(this, sheetDialog))
            etZone.setOnClickListener(PrepaidPlansZoneClickListener(sheetView, this, sheetDialog))
            tilZone.setEndIconOnClickListener(
                ZoneSheetClickListener(sheetView, this, sheetDialog))
            etType.isFocusable = false
            etType.isClickable = true
            typeAdapter = BankAdapter(RECHARGE_TYPES, TypeItemClickListener(this, sheetDialog))
            etType.setOnClickListener(PrepaidPlansTypeClickListener(sheetView, this, sheetDialog))
            tilType.setEndIconOnClickListener(
                PrepaidPlansTypeClickListener(sheetView, this, sheetDialog))
        }
        plansAdapter = PlansAdapter(plans, PlanClickListener(this))
        rvList.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rvList.adapter = plansAdapter
    }
}
