/*
 * Lets the user choose a service and then an operator from two bottom sheets, and then proceed.
 * Both lists start empty and are filled by listener objects that receive this activity and handle
 * two network calls made in onCreate. The operator sheet shows operatorsFiltered, not operators.
 * Tapping btnProceed passes control to ProceedClickListener with this activity, which reaches the
 * choices through the public fields here.
 */
package com.v2s.r1v2.activities

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.OperatorAdapter
import app.adapters.ServiceAdapter
import app.remote.api.ApiClient
import app.listeners.ECommErrorConsumer
import app.listeners.ECommHideProgressAction
import app.listeners.ECommOperatorClickListener
import app.listeners.ECommResponseConsumer
import app.core.main.listeners.ECommOperatorResponseConsumer
import app.listeners.ECommServiceClickListener
import app.listeners.ECommServiceSheetOpener
import app.core.main.listeners.ECommShowProgressAction
import app.core.main.listeners.OperatorShowClickListener
import app.core.main.listeners.ProceedClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.models.OperatorList
import com.v2s.r1v2.models.ServiceList
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_e_comm.*
import kotlinx.android.synthetic.main.bottom_sheet.view.*

class ECommActivity : BaseActivity() {


    // Null until assigned from outside this class, because nothing here sets it.
    var selectedOperator: OperatorList? = null

    @JvmField
    var services: ArrayList<ServiceList> = arrayListOf()
    @JvmField
    var operators: ArrayList<OperatorList> = arrayListOf()
    // The operator sheet's adapter is bound to this list, so operators become visible in the sheet
    // only once they are put here.
    @JvmField
    var operatorsFiltered: ArrayList<OperatorList> = arrayListOf()

    lateinit var serviceAdapter: ServiceAdapter
    lateinit var operatorAdapter: OperatorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_e_comm)

        setThemeOnToolbar2("E-Commerce", root)

        applyStatusBarColor()

        tilService.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilOperator.setInputColor(darkenColor(getPrimaryColor(), 0.2f))

        btnProceed.backgroundTintList = getPrimaryColorStateList()

        // Both fields drop their error once they hold text; an empty text leaves any error shown.
        etService.addAfterTextChangedListener {
            if (it.isNotEmpty())
                tilService.isErrorEnabled = false
        }

        etOperator.addAfterTextChangedListener {
            if (it.isNotEmpty())
                tilOperator.isErrorEnabled = false
        }

        // Read-only but clickable, so taps open the matching sheet instead of the keyboard.
        etService.isFocusable = false
        etService.isClickable = true

        etOperator.isFocusable = false
        etOperator.isClickable = true

        val serviceBsd = BottomSheetDialog(this)
        val serviceDialogView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        serviceBsd.setContentView(serviceDialogView)

        serviceAdapter = ServiceAdapter(services, ECommServiceClickListener(this, serviceBsd))
        serviceDialogView.rvBottomSheet.apply {
            layoutManager = LinearLayoutManager(this@ECommActivity, LinearLayoutManager.VERTICAL, false)
            adapter = serviceAdapter
        }

        etService.setOnClickListener (ECommServiceSheetOpener(serviceBsd))

        // The end icon shows the same serviceBsd through a lambda, while the field uses
        // ECommServiceSheetOpener.
        tilService.setEndIconOnClickListener {
            serviceBsd.show()
        }

        val operatorBsd = BottomSheetDialog(this)
        val operatorDialogView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        operatorBsd.setContentView(operatorDialogView)

        operatorAdapter = OperatorAdapter(operatorsFiltered, ECommOperatorClickListener(this, operatorBsd))
        operatorDialogView.rvBottomSheet.apply {
            layoutManager = LinearLayoutManager(this@ECommActivity, LinearLayoutManager.VERTICAL, false)
            adapter = operatorAdapter
        }

        // The operator field and its end icon use one listener class, and it is given this
        // activity as well as the sheet, unlike the service openers, which get only the sheet.
        etOperator.setOnClickListener(OperatorShowClickListener(this, operatorBsd))

        tilOperator.setEndIconOnClickListener (OperatorShowClickListener(this, operatorBsd))

        btnProceed.setOnClickListener (ProceedClickListener(this))

        // The service and operator requests run concurrently, and each hides progress when it
        // ends, whatever the state of the other request.
        if (isNetworkAvailable(true)) {
            val serviceDisposable = ApiClient.getApiService().getServiceList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ECommShowProgressAction(this))
                .doAfterTerminate(ECommHideProgressAction(this)
                )
                .subscribe(ECommResponseConsumer(this), ECommErrorConsumer(this))
            compositeDisposable.add(serviceDisposable)
        }

        if (isNetworkAvailable(true)) {
            // The operator response goes to its own consumer, while errors go to the same
            // ECommErrorConsumer class used for services.
            val loginOperatorDisposable = ApiClient.getApiService().getOperatorList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(ECommShowProgressAction(this))
                .doAfterTerminate(ECommHideProgressAction(this)
                )
                .subscribe(ECommOperatorResponseConsumer(this), ECommErrorConsumer(this))
            compositeDisposable.add(loginOperatorDisposable)
        }
    }

}
