/*
 * Runs the home screen after sign-in. It fills the drawer header from stored preferences, then
 * styles the header, toolbar and background. It also requests the banners and the app
 * configuration once, when the activity is created. Each `onResume` calls `loadConfig`, which
 * fetches the balance, so the balance is refreshed on first show and on every return. Network
 * calls share one pattern: subscribe on io, observe on the main thread, show progress on
 * subscribe, hide it in `doFinally`, and add the disposable to `compositeDisposable`. Menu
 * selections open other screens or a logout dialog. Service results are routed to `openDmtUrl`,
 * and news and policy text go to a bottom sheet. Shared state sits in `@JvmField` fields that the
 * listener classes reach through `this`.
 */
package com.v2s.r1v2.activities

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.ScrollingMovementMethod
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.google.android.material.navigation.NavigationView
import com.v2s.r1v2.models.Banners
import com.v2s.r1v2.models.Config
import com.v2s.r1v2.models.Dmt
import app.remote.api.ApiClient
import app.dialogs.AppConstants
import app.listeners.BalanceConsumer
import app.listeners.HideProgressAction
import app.listeners.LogoutDismissAction
import app.listeners.MainActivityClickListener
import app.listeners.MainActivityRefreshClickListener
import app.listeners.MainBannersResponseConsumer
import app.listeners.MainCancelListener
import app.listeners.MainClickListener
import app.listeners.MainConfigListener
import app.listeners.MainDismissProgressAction
import app.listeners.MainDmrResponseConsumer
import app.listeners.MainDmtCallback
import app.listeners.MainErrorCallback
import app.listeners.MainErrorConsumer
import app.listeners.MainErrorSnackbarConsumer
import app.listeners.MainBannersErrorConsumer
import app.listeners.MainHideProgressAction
import app.listeners.MainMenuClickListener
import app.listeners.ProgressShowConsumer
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.getBgTextColorStateList
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.getPrimaryColorStateList
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.loadImage
import com.v2s.r1v2.utils.USER_TYPES
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(), NavigationView.OnNavigationItemSelectedListener {

    // Holds the latest sheet from `showNewsSheet`, which replaces it on every call. `onDestroy`
    // dismisses it.
    @JvmField
    var bottomSheetDialog: BottomSheetDialog? = null
    @JvmField
    val titles = ArrayList<String>()
    @JvmField
    var banners = ArrayList<Banners>()
    @JvmField
    var config: Config = Config()
    // One click listener instance, created with the activity and reused for every view it is
    // attached to.
    @JvmField
    val clickListener: View.OnClickListener = MainMenuClickListener(this)
    // A no-op until the logout dialog is shown, then an action bound to that dialog.
    @JvmField
    var onDismissCallback: () -> Unit = {}
    // The ads pager's scroll timer, started by MainConfigListener.
    @JvmField
    var adsTimer: java.util.Timer? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        //  setup toolbar
        val toolbar = findViewById<Toolbar>(R.id.toolbar)

        //  setup drawer toggle
        val toggle = ActionBarDrawerToggle(
                this,
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        )
        // Registering the toggle and calling `syncState` makes the toolbar icon match the drawer's
        // current open or closed state.
        drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        navView.setNavigationItemSelectedListener(this)
        // Header 0 is the first header view of the navigation drawer, which holds the user details
        // set below.
        val navHeader = navView.getHeaderView(0)
        // `getString` can return null on some preference implementations, so `?: ""` makes a
        // missing value show as empty text.
        navHeader.findViewById<AppCompatTextView>(R.id.tvName).text = AppConstants.getPrefs().getString("NAME", "") ?: ""
        navHeader.findViewById<AppCompatTextView>(R.id.tvMemberId).text = getString(R.string.member_id, AppConstants.getPrefs().getString("MEMBER_ID", "") ?: "")
        // `single` needs exactly one `USER_TYPES` entry whose value equals the stored user type.
        // If none match, or more than one does, it throws instead of showing a role.
        navHeader.findViewById<AppCompatTextView>(R.id.tvRole).text = getString(R.string.role, USER_TYPES.single { it.value == AppConstants.getUserType() }.text)
        navHeader.findViewById<AppCompatTextView>(R.id.tvMobile).text = getString(R.string.mobile, AppConstants.getPrefs().getString("MOBILE", "") ?: "")
        // `tvRights` is looked up on the navigation view itself, not on its header, so it is not
        // coloured with the header texts.
        navView.findViewById<TextView>(R.id.tvRights).text = getString(R.string.services_by, AppConstants.getPrefs().getString("COMPANY", "") ?: "")


        //  setup colors
        navHeader.setBackgroundColor(getPrimaryColor())
        navHeader.findViewById<AppCompatTextView>(R.id.tvName).setTextColor(getBgTextColorStateList())
        navHeader.findViewById<AppCompatTextView>(R.id.tvMemberId).setTextColor(getBgTextColorStateList())
        navHeader.findViewById<AppCompatTextView>(R.id.tvRole).setTextColor(getBgTextColorStateList())
        navHeader.findViewById<AppCompatTextView>(R.id.tvMobile).setTextColor(getBgTextColorStateList())
        navView.findViewById<TextView>(R.id.tvRights).setTextColor(getPrimaryColorStateList())
        applyStatusBarColor()
        toolbar.setBackgroundColor(getPrimaryColor())
        root.setBackgroundColor(getPrimaryColor())
        ivLogo.loadImage(AppConstants.getLogo())
        // Shows a zero balance (0.00) until a balance response replaces it.
        tvBalance.text = getString(R.string.balance, 0.00f)


        //  load data
        tvBalance.setOnClickListener(MainActivityRefreshClickListener(this))
        // The banners and configuration requests are independent: each checks the network, gets
        // its own progress handling and is tracked separately. Either can succeed while the other
        // fails.
        if (isNetworkAvailable(true)) {
            val disposable = ApiClient.getApiService().getBannersDetail(AppConstants.domain, AppConstants.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ProgressShowConsumer(this))
                    .doFinally(HideProgressAction(this))
                    .subscribe(MainBannersResponseConsumer(this), MainBannersErrorConsumer(this))
            compositeDisposable.add(disposable)
        }
        if (isNetworkAvailable(true)) {
            val disposable = ApiClient.getApiService().getAppConfiguration(AppConstants.domain, AppConstants.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ProgressShowConsumer(this))
                    .doFinally(HideProgressAction(this))
                    .subscribe(MainConfigListener(this), MainErrorConsumer(this))
            compositeDisposable.add(disposable)
        }
    }


    //  handle drawer menu selection
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        //  goto next screens and close drawer.
        when (item.itemId) {
            R.id.nav_change_password -> {
                val intent = Intent(this, ChangePasswordActivity::class.java)
                startActivity(intent)
            }
            R.id.nav_help -> {
                val intent = Intent(this, HelpActivity::class.java)
                startActivity(intent)
            }
            // Not cancelable, so back presses or taps outside do not close it; only its two
            // buttons or `onDismissCallback` can.
            R.id.nav_logout -> {
                val dialog = AlertDialog.Builder(this)
                val view: View = View.inflate(this, R.layout.dialog_logout, null)
                dialog.setView(view)
                view.findViewById<MaterialButton>(R.id.btnYes).setOnClickListener(MainActivityClickListener(this))
                view.findViewById<MaterialButton>(R.id.btnCancel).setOnClickListener(MainClickListener(this))
                dialog.setCancelable(false)
                val alertDialog = dialog.create()
                // A transparent window background lets the inflated layout's own shape and corners
                // show instead of the default dialog frame.
                alertDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                alertDialog.show()
                // Stored after `show()` so code outside this method can close this particular
                // dialog later.
                onDismissCallback = LogoutDismissAction(alertDialog)
            }
        }
        // Runs for every item, including ids not matched above, and returning true marks the item
        // as selected.
        drawerLayout.closeDrawer(GravityCompat.START)
        return true
    }


    //  load config
    fun loadConfig() {
        if (isNetworkAvailable(true)) {
            // Requests the account balance with the stored username and password and the "json"
            // format argument. `BalanceConsumer` handles the result, and `MainHideProgressAction`
            // ends the progress.
            val disposable = ApiClient.getApiService().getBalance(AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(ProgressShowConsumer(this))
                    .doFinally(MainHideProgressAction(this))
                    .subscribe(BalanceConsumer(this), MainErrorCallback(this))
            compositeDisposable.add(disposable)
        }
    }


    //  services
    fun loadServices(serviceId: Int) {
        // `serviceId` 1 calls the first gateway and routes the result to `MainDmtCallback`. Any
        // other value (0, 2 or negative, for example) calls the second gateway and uses
        // `MainDmrResponseConsumer`. Both receive `serviceId` so the handler knows which service
        // was asked for.
        if (serviceId == 1) {
            if (isNetworkAvailable(true)) {
                val disposable = ApiClient.getApiService().invokeImpsGateway1(AppConstants.username, AppConstants.password,
                        "json", AppConstants.domain, AppConstants.accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(ProgressShowConsumer(this))
                        .doFinally(MainDismissProgressAction(this))
                        .subscribe(MainDmtCallback(this, serviceId), MainErrorSnackbarConsumer(this))
                compositeDisposable.add(disposable)
            }
        } else {
            if (isNetworkAvailable(true)) {
                val disposable = ApiClient.getApiService().invokeImpsGateway2(AppConstants.username, AppConstants.password, "json", AppConstants.domain, AppConstants.accessToken)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(ProgressShowConsumer(this))
                        .doFinally(HideProgressAction(this))
                        .subscribe(MainDmrResponseConsumer(this, serviceId), MainErrorSnackbarConsumer(this))
                compositeDisposable.add(disposable)
            }
        }
    }

    fun openDmtUrl(dmt: Dmt, title: String) {
        // A status of exactly 1 opens `WebActivity` with the returned URL and the given title as
        // extras. Any other status shows the server message, and a null message shows nothing at
        // all.
        if (dmt.status == 1) {
            val urlWithValidDMTOTPCount = dmt.URL
            val intent = Intent(this, WebActivity::class.java)
            intent.putExtra("url", urlWithValidDMTOTPCount)
            intent.putExtra("title", title)
            startActivity(intent)
        } else {
            val message = dmt.MSG
            if (message != null) {
                // The empty lambda means closing the alert triggers no further action.
                alertDialog(message, {})
            }
        }
    }





    //  Bottom sheet
    fun showNewsSheet(heading: String, news: String, policy: String = "", isLogout: Boolean = false) {

        // A fresh dialog is built on each call and replaces the field's previous value.
        bottomSheetDialog = BottomSheetDialog(this)
        val bottomSheetView = layoutInflater.inflate(R.layout.bottom_sheet_company_news, null)
        bottomSheetView.findViewById<AppCompatTextView>(R.id.tvHeading).text = heading


        bottomSheetView.findViewById<AppCompatTextView>(R.id.tvHeading).setTextColor(getPrimaryColorStateList())
        if (news.isNotEmpty()) {
            bottomSheetView.findViewById<AppCompatTextView>(R.id.tvNews).apply {
                // `Html.fromHtml` with a mode flag exists only from Android N (API 24). Older
                // devices use the one-argument form.
                text = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(news, Html.FROM_HTML_MODE_COMPACT)
                } else {
                    Html.fromHtml(news)
                }
                // Lets long news text scroll inside the `TextView` itself rather than being cut
                // off.
                movementMethod = ScrollingMovementMethod()
            }
        } else {
            // With empty news the view is hidden, so the sheet shows only the heading and, if
            // given, the policy.
            bottomSheetView.findViewById<AppCompatTextView>(R.id.tvNews).hide()
        }

        if (policy.isNotEmpty()) {
            // The policy string is treated as an HTML document encoded as UTF-8 and shown in the
            // embedded `WebView`; an empty policy hides the `WebView`.
            bottomSheetView.findViewById<WebView>(R.id.webView).loadData(policy, "text/html", "UTF-8")
        } else {
            bottomSheetView.findViewById<WebView>(R.id.webView).hide()
        }

        bottomSheetDialog?.setContentView(bottomSheetView)
        bottomSheetDialog?.show()
        // The cancel listener receives `isLogout`, which defaults to false, so its handling can
        // differ when the sheet came from a logout path.
        bottomSheetDialog?.setOnCancelListener(MainCancelListener(isLogout, this))
    }



    // destroy
    override fun onDestroy() {
        super.onDestroy()
        // Closes any open sheet so it does not outlive the activity's window, and stops the ads timer.
        bottomSheetDialog?.dismiss()
        adsTimer?.cancel()
    }

    // handle permission
    override fun onPermissionGranted() {
        super.onPermissionGranted()
    }
    override fun onResume() {
        super.onResume()
        // Since `onResume` also follows `onCreate`, the first launch sends three requests:
        // banners, configuration and balance.
        loadConfig()
    }

}
