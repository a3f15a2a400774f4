/*
 * Runs the sign-in screen: it sets the app's theme values, styles the inputs and lets the user
 * pick a role from a bottom sheet. It then starts location permission handling and sends the login
 * request. The entered values live in public fields that listener classes get through `this`.
 * Those classes read them when the login button is pressed, and `performLogin` sends them.
 * `performLogin` runs the call on an io thread and hands the result, progress and errors back to
 * listener objects on the main thread. `RetryHandler` resends the same request later.
 */
package com.v2s.r1v2.activities

import android.content.res.ColorStateList
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.adapters.RoleAdapter
import app.remote.api.ApiClient
import app.dialogs.AppConstants
import app.listeners.BottomSheetShowListener
import app.listeners.LoginClickListener
import app.listeners.LoginErrorConsumer
import app.listeners.LoginHideProgressAction
import app.listeners.LoginPermissionCallback
import app.listeners.LoginProgressConsumer
import app.listeners.LoginRoleClickListener
import app.listeners.LoginSuccessConsumer
import com.v2s.r1v2.utils.addAfterTextChangedListener
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.USER_TYPES
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_login.*
import lib.geo.location.core.LocationManager
import lib.geo.location.core.impl.LocationManagerImpl
import lib.geo.location.core.request.LocationRequestConfig

class LoginActivity : BaseActivity() {

    /**
     * Not assigned anywhere in this class.
     */
    var rootView: View? = null
    val permissionHelper: LocationManager = LocationManagerImpl()

    /**
     * The login fields are plain JVM fields so that other classes, such as the listeners built
     * with `this`, can read and write them directly.
     */
    @JvmField
    var username = ""
    @JvmField
    var password = ""
    @JvmField
    var role = ""
    /**
     * Left empty until the first `performLogin`, which fills it once, so later retries reuse the
     * same id.
     */
    @JvmField
    var deviceId = ""
    /**
     * Starts at `DEFAULT_VALUE` (0) before any role is chosen.
     */
    @JvmField
    var roleId = DEFAULT_VALUE
    var pendingAction: () -> Unit = {}


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        AppConstants.setPrimaryColor("#FEB913")
        AppConstants.setBgTextColor("#E41728")
        AppConstants.setBgColor("#7f8484ad")
        AppConstants.setTextColor("#FFFFFF")
        AppConstants.reqDomainAeps = "shopportal.example"


        setThemeOnToolbar2("Signin", root)
        applyStatusBarColor()


        tilUser.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilPass.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        tilRole.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
        fabLogin.backgroundTintList =
            ColorStateList.valueOf(darkenColor(getPrimaryColor(), 0.2f))


        fabLogin.setOnClickListener(LoginClickListener(this))

        // Not focusable but clickable, so a tap runs its click listener instead of opening a
        // keyboard for typing.
        etRole.isFocusable = false
        etRole.isClickable = true


        //  Bottom sheet for roles
        val bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet, null)
        bottomSheetDialog.setContentView(bottomSheetView)

        val rvBottomSheet = bottomSheetView.findViewById<RecyclerView>(R.id.rvBottomSheet)
        // Every user type but the "Select" placeholder is offered. The adapter and its click
        // listener share this same list instance.
        val userTypes = USER_TYPES.drop(1).toMutableList()
        val adapter = RoleAdapter(userTypes, LoginRoleClickListener(userTypes, this, bottomSheetDialog))
        rvBottomSheet.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvBottomSheet.adapter = adapter

        etRole.setOnClickListener(BottomSheetShowListener(bottomSheetDialog))
        tilRole.setEndIconOnClickListener(BottomSheetShowListener(bottomSheetDialog))


        // Each watcher clears its field's error once the text is non-empty; emptying the field
        // again does not bring the error back.
        etUser.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilUser.isErrorEnabled = false
            }
        }

        etPass.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilPass.isErrorEnabled = false
            }
        }

        etRole.addAfterTextChangedListener {
            if (it.isNotEmpty()) {
                tilRole.isErrorEnabled = false
            }
        }

        // check foreground location permissions
        checkPermissionForLocation()
    }




    // perform login
    fun performLogin(hasLocation: Boolean) {
        // Without a network nothing is sent, and no progress or error listener is called.
        if (isNetworkAvailable(true)) {
            if (deviceId.isEmpty()) {
                // Reads the platform's per-device ANDROID_ID from secure settings only when no id
                // is cached yet.
                deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
            }
            // The request is subscribed on the io scheduler and observed on the main thread.
            // `doOnSubscribe` shows progress when it starts, and `doFinally` runs after success,
            // error or disposal, so the hide action follows every outcome.
            val disposable = ApiClient.getApiService().loginApp(username, password, role,
                    deviceId, roleId, AppConstants.domain)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(LoginProgressConsumer(this))
                    .doFinally(LoginHideProgressAction(this))
                    .subscribe(LoginSuccessConsumer(this), LoginErrorConsumer(this))
            // Kept in the base class's composite instead of a local field, so it is disposed
            // together with the activity's other requests.
            compositeDisposable.add(disposable)

        }
    }



    // handle permission callback
    override fun onPermissionGranted() {
        super.onPermissionGranted()
        // Asks for location updates with a default `LocationRequestConfig`, and results go to
        // `LoginPermissionCallback`.
        val request = LocationRequestConfig()
        permissionHelper.requestLocationUpdates(this, request, LoginPermissionCallback(this))
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // The location helper gets the permission result first. Only when it returns null is the
        // result passed on to the base class's handling.
        if (permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults) == null) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }


    // Sends the login again with the credentials already entered.
    inner class RetryHandler {
        /**
         * Resends the login with the username, password, role, device id and role id already in
         * the fields. The flag is true only when a latitude has been stored.
         */
        fun retry() = performLogin(AppConstants.latitude.isNotEmpty())
    }

    @JvmField
    val retryHandler = RetryHandler()

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
