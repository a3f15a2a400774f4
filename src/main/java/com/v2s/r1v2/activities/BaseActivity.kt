/*
 * Base activity for the app's screens. In onCreate it locks the screen to portrait, registers an
 * activity-result helper and creates a CompositeDisposable, which onStop disposes once the
 * activity is finishing. Each permission has its own lazily built helper. A checkPermissionFor*
 * call reads that helper's result and either calls the onPermissionGranted hook or shows alert.
 * onRequestPermissionsResult later routes by request code back to the same helper. The toolbar,
 * progress and dialog helpers find views by fixed ids, so subclasses call them only after
 * setContentView with a layout that contains those ids.
 */
package com.v2s.r1v2.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getBackgroundColor
import com.v2s.r1v2.utils.getBgTextColorStateList
import com.v2s.r1v2.utils.getFileUri
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getTextColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.loadImage
import com.v2s.r1v2.utils.resetAllSettings
import com.v2s.r1v2.utils.show
import com.v2s.storenetapp.R

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

import app.listeners.ActivityResultHelper
import app.dialogs.AppConstants

open class BaseActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate. Because it is lateinit, reading it before onCreate throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activityLauncher: ActivityResultHelper<Intent, ActivityResult>
    /**
     * Public so subclasses can add subscriptions. It exists only after super.onCreate and is
     * disposed in onStop when the activity is finishing.
     */
    lateinit var compositeDisposable: CompositeDisposable

    /**
     * While true, dispatchTouchEvent returns true without calling super, so no view receives any
     * touch.
     */
    private var touchDisable = false

    // Dismisses the JS prompt dialog a web screen shows, if any.
    open var dismissCallback: () -> Unit = {}

    private val activityScope = CoroutineScope(Dispatchers.Main)

    /**
     * Each value is passed into its lazy helper on first access, and onRequestPermissionsResult
     * branches on the same value. The three must therefore stay distinct, and a change made after
     * a helper is built does not reach that helper.
     */
    internal var RC_PERMISSION_LOCATION = 204
    internal var RC_PERMISSION_CALL = 205
    internal var RC_PERMISSION_STORAGE = 206
    /**
     * Passed by openNewVersion and matched in onActivityResult to find the install result.
     */
    private var REQUEST_INSTALL_UPDATE: Int = 1006

    /**
     * Built on first use and then reused, so the check and the result handler work on one
     * instance.
     */
    private val permissionLocation by lazy {
        val permission = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        i.a.a.a.a(
            RC_PERMISSION_LOCATION,
            true,
            true,
            *permission
        )
    }

    private val permissionCall by lazy {
        val permission = arrayOf(
            Manifest.permission.CALL_PHONE
        )

        i.a.a.a.a(
            RC_PERMISSION_CALL,
            true,
            true,
            *permission
        )
    }

    private val permissionStorage by lazy {
        val permission = arrayOf(
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        i.a.a.a.a(
            RC_PERMISSION_STORAGE,
            true,
            true,
            *permission
        )
    }


    // Shows a permission message; OK requests the flagged permission again
    private fun alert(
        message: Int,
        isLocation: Boolean = false,
        isCall: Boolean = false,
        isStorage: Boolean = false
    ) {
        // Only the first true flag acts, in the order location, call, storage. With no flag set,
        // as in the settings messages sent from onRequestPermissionsResult, OK only dismisses the
        // dialog.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                when {
                    isLocation -> permissionLocation.c(this)
                    isCall -> permissionCall.c(this)
                    isStorage -> permissionStorage.c(this)
                }
                dialog.dismiss()
            }
        builder.show()
    }


    /**
     * The dialog has a single negative button. It dismisses the dialog before it runs
     * closeDialogAction, and its label defaults to "Close".
     */
    fun alertDialog(
        msg: String,
        closeDialogAction: () -> Unit = {},
        negativeText: String = "Close"
    ) {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(msg)
            .setNegativeButton(negativeText) { dialog, _ ->
                dialog.dismiss()
                closeDialogAction()
            }
        builder.show()
    }


    open fun showDialog(context: Context?, msg: String) {
        val message = StringBuilder().append("").append(msg).toString()
        // A null context throws NullPointerException here before any dialog is built.
        AlertDialog.Builder(context!!)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .setIcon(R.drawable.ic_icon)
            .show()
    }

    /**
     * Expects ivBack1, tvTitle1 and toolbar1 in the current layout. An Int title is read as a
     * string resource id and a String is set directly. Any other type leaves the title text
     * unchanged. The back icon finishes the activity.
     */
    fun setThemeOnToolbar1(title: Any) {
        findViewById<AppCompatImageView>(R.id.ivBack1).imageTintList = getBgTextColorStateList()
        findViewById<AppCompatImageView>(R.id.ivBack1).setOnClickListener { finish() }


        findViewById<AppCompatTextView>(R.id.tvTitle1).setTextColor(getBgTextColorStateList())
        when (title) {
            is Int -> findViewById<AppCompatTextView>(R.id.tvTitle1).text = getString(title)
            is String -> findViewById<AppCompatTextView>(R.id.tvTitle1).text = title
        }

        findViewById<ConstraintLayout>(R.id.toolbar1).setBackgroundColor(getPrimaryColor())
    }

    /**
     * An empty hook that subclasses override. It is called for location, call and storage alike,
     * so an override cannot tell from this call which permission succeeded.
     */
    open fun onPermissionGranted() {

    }

    // Check state: 0 = granted, 1 = the message has to be shown before asking again
    fun checkPermissionForLocation(message: Int = R.string.msg_permission_location) {
        val result = permissionLocation.a(this)
        if (result.a == 0) {
            onPermissionGranted()
        }

        if (result.a == 1) {
            alert(message, isLocation = true)
        }
    }

    /**
     * Uses the same branching as checkPermissionForLocation, with the call helper and its fixed
     * message.
     */
    fun checkPermissionForCall() {
        val result = permissionCall.a(this)
        if (result.a == 0) {
            onPermissionGranted()
        }

        if (result.a == 1) {
            alert(R.string.msg_permission_call, isCall = true)
        }
    }

    /**
     * Uses the same branching, with the storage helper and its fixed message.
     */
    fun checkPermissionForStorage() {
        val result = permissionStorage.a(this)
        if (result.a == 0) {
            onPermissionGranted()
        }

        if (result.a == 1) {
            alert(R.string.msg_permission_storage, isStorage = true)
        }
    }

    /**
     * Unlike setThemeOnToolbar1, it uses the plain text colour list, loads the logo into ivLogo2
     * and colours the passed root instead of a toolbar view.
     */
    fun setThemeOnToolbar2(title: String, root: ConstraintLayout) {
        findViewById<AppCompatImageView>(R.id.ivBack2).imageTintList = getTextColorStateList()
        findViewById<AppCompatImageView>(R.id.ivBack2).setOnClickListener { finish() }


        findViewById<AppCompatTextView>(R.id.tvTitle2).setTextColor(getTextColorStateList())
        findViewById<AppCompatTextView>(R.id.tvTitle2).text = title

        findViewById<AppCompatImageView>(R.id.ivLogo2).loadImage(AppConstants.getLogo())

        root.setBackgroundColor(getBackgroundColor())
    }

    /**
     * Identical to setThemeOnToolbar2 except that it uses the ids ending in 3.
     */
    fun setThemeOnToolbar3(title: String, root: ConstraintLayout) {
        findViewById<AppCompatImageView>(R.id.ivBack3).imageTintList = getTextColorStateList()
        findViewById<AppCompatImageView>(R.id.ivBack3).setOnClickListener { finish() }

        findViewById<AppCompatTextView>(R.id.tvTitle3).setTextColor(getTextColorStateList())
        findViewById<AppCompatTextView>(R.id.tvTitle3).text = title

        findViewById<AppCompatImageView>(R.id.ivLogo3).loadImage(AppConstants.getLogo())

        root.setBackgroundColor(getBackgroundColor())
    }

    override fun dispatchTouchEvent(motionEvent: MotionEvent): Boolean {
        return touchDisable || super.dispatchTouchEvent(motionEvent)
    }

    /**
     * The tint comes from AppConstants.getPrimaryColor. A non-empty string such as "#3366CC" is
     * parsed and darkened by 0.3, and an empty one falls back to black. A non-empty string that
     * Color.parseColor cannot read throws IllegalArgumentException. The progressBar view must
     * exist, while the progress frame is optional because of ?.run.
     */
    fun showProgress() {
        findViewById<ProgressBar>(R.id.progressBar).indeterminateTintList = ColorStateList.valueOf(
            with(AppConstants.getPrimaryColor()) {
                if (isNotEmpty())
                    darkenColor(Color.parseColor(AppConstants.getPrimaryColor()), .3f)
                else ContextCompat.getColor(this@BaseActivity, R.color.colorBlack)
            }
        )

        findViewById<FrameLayout>(R.id.progress)?.run {
            show()
        }
    }

    /**
     * Success shows a long toast and failure a short one.
     */
    fun customToast(msg: String?, isSuccess: Boolean) {
        Toast.makeText(this, msg, if (isSuccess) Toast.LENGTH_LONG else Toast.LENGTH_SHORT).show()
    }

    fun hideProgress() {
        findViewById<FrameLayout>(R.id.progress)?.run {
            hide()
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs first, so a subclass that calls super.onCreate can use compositeDisposable right
        // after it.
        super.onCreate(savedInstanceState)
        activityLauncher = ActivityResultHelper.registerActivityForResult(this)
        compositeDisposable = CompositeDisposable()

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    }

    /**
     * Disposes only when the activity is finishing, so moving to the background keeps the
     * subscriptions alive.
     */
    override fun onStop() {
        super.onStop()
        if (isFinishing && !compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }

    // Result state: 0 = granted, 2 = the user has to allow it in the settings
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For each known code, a result.a of 0 calls onPermissionGranted. A result.a of 2 shows
        // the settings message with no flag, so its OK only dismisses. Unknown codes fall through
        // untouched.
        when (requestCode) {

            RC_PERMISSION_LOCATION -> {
                val result = permissionLocation.b(this, requestCode, grantResults)
                if (result.a == 0) {
                    onPermissionGranted()
                }

                if (result.a == 2) {
                    alert(R.string.msg_permission_setting_location)
                }
            }

            RC_PERMISSION_CALL -> {
                val result = permissionCall.b(this, requestCode, grantResults)
                if (result.a == 0) {
                    onPermissionGranted()
                }

                if (result.a == 2) {
                    alert(R.string.msg_permission_setting_call)
                }
            }

            RC_PERMISSION_STORAGE -> {
                val result = permissionStorage.b(this, requestCode, grantResults)
                if (result.a == 0) {
                    onPermissionGranted()
                }

                if (result.a == 2) {
                    alert(R.string.msg_permission_setting_storage)
                }
            }
        }
    }


    fun showLogoutDialog(show: Boolean) {
        // False does nothing. The dialog cannot be cancelled, so its only exit is the button,
        // which dismisses it and then calls resetAllSettings.
        if (show) {
            AlertDialog.Builder(this)
                .setTitle("Login Key Expired")
                .setMessage("Duplicate Login!!\nSame credentials has been used to login another phone. Please login again to resume.")
                .setCancelable(false)
                .setNegativeButton("Login Again") { dialog, _ ->
                    dialog.dismiss()
                    resetAllSettings()
                }.show()
        }
    }

    private fun openNewVersion() {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(
            this.getFileUri("RechargeAppB2B.apk"),
            "application/vnd.android.package-archive"
        )
        // The flags are assigned before the grant flag is added. Assigning after adding would wipe
        // FLAG_GRANT_READ_URI_PERMISSION.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(intent, REQUEST_INSTALL_UPDATE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_INSTALL_UPDATE) {
            // Any result other than RESULT_OK, cancel included, shows the manual-install message.
            // super still receives every result afterwards.
            if (resultCode != Activity.RESULT_OK) {
                alertDialog("It seems a new update was downloaded but could not be installed on the phone. Please check your download folder and try to install it manually.")
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
