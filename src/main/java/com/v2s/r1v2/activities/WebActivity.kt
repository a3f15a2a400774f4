/*
 * Hosts a full-screen WebView that opens the address and title passed in the launching intent. It
 * swaps the page's JavaScript alert, confirm and prompt boxes for native dialogs, and shows load
 * progress in a bar and in the toolbar title. Links use the "upi:" scheme go to an external app,
 * and every other link loads in the same WebView. onCreate sets the cookie and WebView settings
 * and attaches both clients before the single loadUrl call, so the clients see the first load. The
 * back key walks the web history before it closes the activity.
 */
package com.v2s.r1v2.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.darkenColor
import com.v2s.r1v2.utils.getPrimaryColor
import com.v2s.r1v2.utils.hide
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.setInputColor
import com.v2s.r1v2.utils.show
import com.v2s.r1v2.utils.showConfirmDialog
import com.v2s.storenetapp.R

import app.dialogs.AppConstants
import app.listeners.PromptCloseListener
import app.listeners.PromptConfirmListener

import java.util.HashMap

class WebActivity : BaseActivity() {
    /**
     * Set from the "url" extra in onCreate and read only there, by the initial load.
     */
    lateinit var url: String
    private lateinit var title: String
    /**
     * Holds the process-wide CookieManager instance; onPageFinished flushes it so cookies from
     * each finished page reach storage.
     */
    lateinit var cookieManager: CookieManager

    /**
     * Holds the access_tkn header, which goes only with the initial loadUrl; links later loaded by
     * shouldOverrideUrlLoading call loadUrl without it.
     */
    private val headers: MutableMap<String, String> = HashMap()

    /**
     * Back first steps through the WebView's own history, and leaves the activity only when there
     * is no earlier page.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Inner class, so it can build dialogs on the activity and write the activity's
     * dismissCallback and progress bar.
     */
    inner class CustomWebChromeClient : WebChromeClient() {
        @SuppressLint("SetTextI18n")
        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            if (message != null) {
                alertDialog(
                    message,
                    {
                        result?.confirm()
                    }, "OK"
                )
            }
            // Returning true tells the WebView the app shows the dialog itself, so the page's
            // script waits until confirm is called on the result.
            return true
        }

        @SuppressLint("SetTextI18n")
        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {

            if (message != null) {
                // The first lambda confirms the JsResult and the second cancels it, which returns
                // true or false to the page's confirm() call.
                showConfirmDialog(message,{
                    result?.confirm()
                },{
                    result?.cancel()
                },"","OK","CANCEL")
            }

            return true
        }

        override fun onJsPrompt(
            view: WebView?,
            url: String?,
            message: String?,
            defaultValue: String?,
            result: JsPromptResult?
        ): Boolean {
            // Builds the prompt from dialog_prompt, fills the heading with the message and the
            // field with the page's default value, and hands the JsPromptResult to the submit and
            // close listeners.
            val builder = AlertDialog.Builder(this@WebActivity)
            val dialogView = View.inflate(this@WebActivity, R.layout.dialog_prompt, null)
            builder.setView(dialogView)
            val tilInput = dialogView.findViewById<TextInputLayout>(R.id.tilInput)
            tilInput.setInputColor(darkenColor(getPrimaryColor(), 0.2f))
            val tvHeading = dialogView.findViewById<AppCompatTextView>(R.id.tvHeading)
            tvHeading.text = message
            val etInput = dialogView.findViewById<TextInputEditText>(R.id.etInput)
            etInput.setText(defaultValue)
            val btnSubmit = dialogView.findViewById<MaterialButton>(R.id.btnSubmit)
            btnSubmit.setOnClickListener(PromptConfirmListener(this@WebActivity,dialogView,result))
            val btnClose = dialogView.findViewById<MaterialButton>(R.id.btnClose)
            btnClose.setOnClickListener(PromptCloseListener(this@WebActivity, result))
            // Not cancelable, so tapping outside or pressing back cannot close the dialog without
            // resolving the JsPromptResult.
            builder.setCancelable(false)
            val alertDialog = builder.create()
            alertDialog.show()

            // Replaced on each prompt, so the callback always closes the most recently shown
            // prompt dialog.
            dismissCallback = {
                alertDialog.dismiss()
            }
            return true
        }


        override fun onProgressChanged(view: WebView, newProgress: Int) {
            // newProgress runs from 0 to 100, which matches the ProgressBar's default maximum.
            findViewById<ProgressBar>(R.id.progressBar).progress = newProgress
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Toggles the progress bar and the "Loading..." title at each page start and finish, and
     * chooses where each clicked link goes.
     */
    inner class CustomWebViewClient(val progressBar: ProgressBar) : WebViewClient() {
        /**
         * Runs when onCreate builds the client, before loadUrl, so the loading state shows even
         * before onPageStarted fires.
         */
        init {
            progressBar.show()
            findViewById<AppCompatTextView>(R.id.tvTitle1).text = "Loading..."
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            cookieManager.flush()
            progressBar.hide()
            // Restores the title from the "title" extra once the page has loaded.
            findViewById<AppCompatTextView>(R.id.tvTitle1).text = title
        }

        override fun onPageStarted(
            view: WebView?,
            url: String?,
            favicon: Bitmap?
        ) {
            super.onPageStarted(view, url, favicon)
            progressBar.show()
            findViewById<AppCompatTextView>(R.id.tvTitle1).text = "Loading..."
        }

        override fun shouldOverrideUrlLoading(
            view: WebView,
            url: String
        ): Boolean {
            var flag = false
            if (url.startsWith("upi:")) {
                try {
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    sendIntent.data = Uri.parse(url)
                    startActivity(sendIntent)
                    flag = true
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    alertDialog("No Upi App installed", {
                        finish()
                    })
                }
            } else {
                // Any other address loads in this WebView, and returning true stops the default
                // handling so that it does not load a second time.
                view.loadUrl(url)
                flag = true
            }
            return flag
        }

        /**
         * On Lollipop and later the WebView calls this request-based overload, which repeats the
         * string version's rules using request.url.
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            var flag = false
            if (request.url.toString().startsWith("upi:")) {
                try {
                    val sendIntent = Intent(Intent.ACTION_VIEW)
                    sendIntent.data = Uri.parse(request.url.toString())
                    startActivity(sendIntent)
                    flag = true
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    alertDialog("No Upi App installed", {
                        finish()
                    })
                }
            } else {
                view.loadUrl(request.url.toString())
                flag = true
            }
            return flag
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)
        // A missing extra becomes an empty string, which keeps the lateinit fields set.
        url = intent.getStringExtra("url") ?: ""
        title = intent.getStringExtra("title") ?: ""
        setThemeOnToolbar1(title)
        findViewById<AppCompatImageView>(R.id.ivBack1).setImageResource(R.drawable.ic_baseline_close_24)
        findViewById<AppCompatTextView>(R.id.tvTitle1).text = "Loading..."
        findViewById<ProgressBar>(R.id.progressBar).progressTintList =
            ColorStateList.valueOf(darkenColor(getPrimaryColor(), 0.3f))
        CookieManager.getInstance().also { cookieManager = it }.setAcceptCookie(true)
        // Third-party cookies are enabled for this particular WebView only.
        cookieManager.setAcceptThirdPartyCookies(findViewById(R.id.webView), true)
        this.applyStatusBarColor()
        headers["access_tkn"] = AppConstants.accessToken
        findViewById<WebView>(R.id.webView).setLayerType(WebView.LAYER_TYPE_HARDWARE, null)
        findViewById<WebView>(R.id.webView).isClickable = true
        findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
        findViewById<WebView>(R.id.webView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        findViewById<WebView>(R.id.webView).settings.allowContentAccess = true
        findViewById<WebView>(R.id.webView).settings.allowFileAccess = true
        findViewById<WebView>(R.id.webView).settings.allowUniversalAccessFromFileURLs = false
        findViewById<WebView>(R.id.webView).settings.allowFileAccessFromFileURLs = false
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // LOAD_NO_CACHE fetches every resource from the network and ignores cached copies.
        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.webView).settings.builtInZoomControls = false
        findViewById<WebView>(R.id.webView).settings.displayZoomControls = false
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webView).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webView).settings.setAllowFileAccess(true)
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        findViewById<WebView>(R.id.webView).settings.useWideViewPort
        findViewById<WebView>(R.id.webView).settings.setDatabaseEnabled(true)
        findViewById<WebView>(R.id.webView).settings.setSaveFormData(true)
        findViewById<WebView>(R.id.webView).settings.setSavePassword(true)
        findViewById<WebView>(R.id.webView).settings.setEnableSmoothTransition(true)
        findViewById<WebView>(R.id.webView).settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // The chrome client is set whether or not the network is up, but the view client and the
        // load depend on the check below.
        findViewById<WebView>(R.id.webView).webChromeClient = CustomWebChromeClient()
        // With no network, no page is loaded and the bar and "Loading..." title stay as set above.
        if (this.isNetworkAvailable(true)) {
            findViewById<WebView>(R.id.webView).webViewClient =
                CustomWebViewClient(findViewById(R.id.progressBar))
            findViewById<WebView>(R.id.webView).loadUrl(url, headers)
        }
    }

    // Dismisses the currently shown JS prompt dialog, if any
    override var dismissCallback: () -> Unit = {}
}
