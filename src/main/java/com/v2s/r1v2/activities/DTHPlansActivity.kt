/*
 * Shows DTH plans for one operator, filtered by a pack duration picked from a bottom sheet.
 * onCreate reads the operator from the launching intent, builds the pack picker and the plans
 * list, shows the default pack and then calls fetchPlans once. fetchPlans sends operator, packType
 * and the AppConstants credentials to the plan lookup and passes the result and any error to
 * listener objects built with this activity. Those objects and the adapters reach the activity
 * through the public fields declared here.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.BankAdapter
import app.adapters.PlansAdapter
import app.remote.api.ApiClient
import app.dialogs.AppConstants
import app.listeners.DthPlansBottomSheetClickListener
import app.listeners.DthPlansErrorHandler
import app.listeners.DthPlansHideProgressTask
import app.listeners.DthPlansProgressCallback
import app.listeners.DthPlansResponseCallback
import app.core.main.listeners.PackSelectListener
import app.core.main.listeners.PlanClickListener
import app.listeners.PlansSheetClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.models.Plan
import com.v2s.r1v2.utils.PACK_DURATIONS
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_dth_plans.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class DTHPlansActivity : BaseActivity() {

    // Left empty when the intent has no "Operator" extra, and the empty value is still sent to the
    // lookup.
    var operator: String = ""
    // Its starting value is both the text shown in etPack and the pack type used by the first
    // request.
    @JvmField
    var packType: String = "Monthly Pack"
    // PlansAdapter is built with this list instance, so assigning a new list to the field later
    // does not change what the adapter was given.
    @JvmField
    var plans: ArrayList<Plan> = arrayListOf()

    lateinit var plansAdapter: PlansAdapter

    lateinit var packAdapter: BankAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dth_plans)

        operator = intent?.getStringExtra("Operator") ?: ""

        setThemeOnToolbar1(R.string.dth_plans)

        applyStatusBarColor()

        tilPack.setInputColor(darkenColor(getPrimaryColor(), 0.2f))

        // Not focusable but clickable, so a tap does not raise the keyboard and goes to the click
        // listener set below.
        etPack.isFocusable = false
        etPack.isClickable = true

        // A single sheet is built here and handed to both the field's click listener and the
        // end-icon listener.
        val packBsd = BottomSheetDialog(this)
        val packDialogView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        packBsd.setContentView(packDialogView)

        packAdapter = BankAdapter(PACK_DURATIONS, PackSelectListener(this, packBsd))
        packDialogView.rvBottomSheet.apply {
            layoutManager = LinearLayoutManager(this@DTHPlansActivity, LinearLayoutManager.VERTICAL, false)
            adapter = packAdapter
        }

        etPack.setOnClickListener (DthPlansBottomSheetClickListener(packBsd))

        tilPack.setEndIconOnClickListener (PlansSheetClickListener(packBsd))

        plansAdapter = PlansAdapter(plans, PlanClickListener(this))
        rvList.apply {
            layoutManager = LinearLayoutManager(this@DTHPlansActivity, LinearLayoutManager.VERTICAL, false)
            adapter = plansAdapter
        }

        // This two-argument setText, defined by AutoCompleteTextView, is passed false so no
        // filtering runs for the preset text.
        etPack.setText(packType, false)

        fetchPlans()
    }

    // Does nothing when isNetworkAvailable(true) returns false. Otherwise the request runs on an
    // IO thread and its callbacks run on the main thread. The progress listener runs on subscribe,
    // and the hide step runs after either success or error.
    fun fetchPlans(){

        if (isNetworkAvailable(true)) {
            val fetchPlansDisposable = ApiClient.getApiService().lookupDthNumberPlan(operator, packType, AppConstants.username, AppConstants.password, AppConstants.domain,
                AppConstants.accessToken
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(DthPlansProgressCallback(this))
                .doAfterTerminate(DthPlansHideProgressTask(this))
                .subscribe(DthPlansResponseCallback(this), DthPlansErrorHandler(this))
            // Each call adds one more disposable to the inherited composite, so repeated fetches
            // add up there.
            compositeDisposable.add(fetchPlansDisposable)
        }
    }
}
