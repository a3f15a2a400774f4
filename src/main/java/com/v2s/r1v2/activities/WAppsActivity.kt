/*
 * Hosts a web app inside a WebView and bridges it to native Android features. onCreate sets up
 * cookies, WebView settings, the custom headers, a JavaScript bridge and a chrome client, and only
 * if the network check passes does it install PageClient and load the URL stored under
 * WEB_APPS_URL, sending extraHeaders with it. PageClient sends upi: links to an external app,
 * keeps every other link in the same WebView, and shows or hides the progress overlay.
 * ChromeClient replaces the page's JavaScript alert, confirm and prompt with native dialogs. Back
 * presses step through WebView history before leaving the screen.
 */
package com.v2s.r1v2.activities

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout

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
import app.listeners.ReloadRunnable

class WAppsActivity : BaseActivity() {

    /**
     * Assigned at the start of onCreate; PageClient.onPageFinished flushes it, which is safe
     * because PageClient is only installed later in onCreate.
     */
    lateinit var cookieManager: CookieManager
    /**
     * Sent only with the initial load in loadWebApp; PageClient reloads followed links with
     * view.loadUrl(url) and no headers, so later navigations do not carry these values.
     */
    val extraHeaders: MutableMap<String, String> = hashMapOf()
    /**
     * Starts as a no-op and is replaced by onJsPrompt with a lambda that dismisses the prompt
     * dialog it just showed.
     */
    override var dismissCallback: () -> Unit = {}

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wapps)
        // setAcceptThirdPartyCookies applies per WebView, so the view must already exist, which is
        // why setContentView runs first.
        cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(findViewById<WebView>(R.id.webView), true)

        applyStatusBarColor()
        // Header values are copied from AppConstants once per onCreate; later changes to
        // AppConstants do not reach this map.
        extraHeaders
            .put("username", AppConstants.username)
        extraHeaders
            .put("password", AppConstants.password)
        extraHeaders
            .put("access_tkn", AppConstants.accessToken)
        findViewById<WebView>(R.id.webView).setLayerType(View.LAYER_TYPE_HARDWARE, null)
        findViewById<WebView>(R.id.webView).isClickable = true
        findViewById<WebView>(R.id.webView).isFocusableInTouchMode = true
        findViewById<WebView>(R.id.webView).scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
        findViewById<WebView>(R.id.webView).settings.allowContentAccess = true
        findViewById<WebView>(R.id.webView).settings.allowFileAccess = true
        findViewById<WebView>(R.id.webView).settings.allowUniversalAccessFromFileURLs = true
        findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        // With LOAD_NO_CACHE every load skips the HTTP cache and goes to the network.
        findViewById<WebView>(R.id.webView).settings.cacheMode = WebSettings.LOAD_NO_CACHE
        findViewById<WebView>(R.id.webView).settings.setSupportZoom(false)
        findViewById<WebView>(R.id.webView).settings.builtInZoomControls = false
        findViewById<WebView>(R.id.webView).settings.displayZoomControls = false
        findViewById<WebView>(R.id.webView).settings.loadWithOverviewMode = true
        findViewById<WebView>(R.id.webView).settings.useWideViewPort = true
        findViewById<WebView>(R.id.webView).settings.allowFileAccess = true
        findViewById<WebView>(R.id.webView).settings.domStorageEnabled = true
        findViewById<WebView>(R.id.webView).settings.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        findViewById<WebView>(R.id.webView).settings.useWideViewPort
        findViewById<WebView>(R.id.webView).settings.databaseEnabled = true
        findViewById<WebView>(R.id.webView).settings.saveFormData = true
        findViewById<WebView>(R.id.webView).settings.savePassword = true
        findViewById<WebView>(R.id.webView).settings.setEnableSmoothTransition(true)
        findViewById<WebView>(R.id.webView).settings.setRenderPriority(WebSettings.RenderPriority.HIGH)
        // Exposes JsBridge to page script under the name "android", so the page can call
        // android.back() and android.reload(); only @JavascriptInterface methods are reachable.
        findViewById<WebView>(R.id.webView).addJavascriptInterface(JsBridge(), "android")
        findViewById<WebView>(R.id.webView).webChromeClient = ChromeClient()
        /** check network connection & load the apps*/
        if (isNetworkAvailable(true)) {
            // If the network check fails, no PageClient is set and nothing is loaded, so the
            // WebView stays empty.
            findViewById<WebView>(R.id.webView).webViewClient = PageClient()
            loadWebApp()
        }
    }

    inner class PageClient : WebViewClient() {
        /**
         * Showing the overlay at construction covers the gap before the first onPageStarted fires
         * for the request from loadWebApp.
         */
        init {
            /** show progress while loading pages*/
            findViewById<FrameLayout>(R.id.progress).show()
        }

        /**
         *
         * @desc open upi apps and direct open links in webview
         *
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return when {
                url.startsWith("upi:") -> try {
                    startActivity(Intent(Intent.ACTION_VIEW).apply { data = Uri.parse(url) })
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    alertDialog("No Upi App installed", { finish() })
                    false
                }
                else -> {
                    view.loadUrl(url)
                    true
                }
            }
        }

        /**
         * @desc open upi apps and direct open links in webview
         */
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView, request: WebResourceRequest,
        ): Boolean {
            // Same routing as the String overload, for platforms that pass a WebResourceRequest;
            // the two branches must be kept in step.
            return when {
                request.url.toString().startsWith("upi:") -> try {
                    startActivity(Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(request.url.toString())
                    })
                    true
                } catch (e: Exception) {
                    e.printStackTrace()
                    alertDialog("No Upi App installed", { finish() })
                    false
                }
                else -> {
                    view.loadUrl(request.url.toString())
                    true
                }
            }
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Writes the in-memory cookies to storage after every finished page, so cookies set by
            // the app survive if the process is killed.
            cookieManager.flush()
            findViewById<FrameLayout>(R.id.progress).hide()
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            findViewById<FrameLayout>(R.id.progress).show()
        }
    }

    /**
     * JavaScript calls into these methods arrive off the UI thread, so reload posts its work with
     * runOnUiThread.
     */
    inner class JsBridge {

        @JavascriptInterface
        fun back() = finish()

        @JavascriptInterface
        fun reload() = runOnUiThread(ReloadRunnable(this@WAppsActivity))
    }


    inner class ChromeClient : WebChromeClient() {

        /**
         * Returning true tells the WebView the dialog is handled natively, and the page script
         * waits until result.confirm() or result.cancel() runs from one of the two buttons.
         */
        override fun onJsConfirm(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?,
        ): Boolean {
            message?.let {
                showConfirmDialog(
                    it,
                    { result?.confirm() },
                    { result?.cancel() },
                    "",
                    positiveText = "OK",
                    negativeText = "CANCEL"
                )
            }
            return true
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?,
        ): Boolean {
            /** show alert dialog*/
            message?.let {
                // The single OK button confirms the result, which releases the waiting alert()
                // call in the page.
                alertDialog(it, { result?.confirm() }, "OK")
            }
            return true
        }

        override fun onJsPrompt(
            view: WebView?, url: String?, message: String?,
            defaultValue: String?, result: JsPromptResult?,
        ): Boolean {
            // Builds a custom prompt dialog whose submit and close listeners receive the
            // JsPromptResult, so those listeners are what answer the page's prompt().
            // setCancelable(false) stops a back press or outside touch from closing the dialog
            // without going through either listener.
            val dialog = AlertDialog.Builder(this@WAppsActivity).also {
                val promptView = View.inflate(this@WAppsActivity, R.layout.dialog_prompt, null)
                it.setView(promptView)
                promptView.findViewById<TextInputLayout>(R.id.tilInput)
                    .setInputColor(darkenColor(getPrimaryColor(), 0.2F))
                promptView.findViewById<AppCompatTextView>(R.id.tvHeading).text = message
                promptView.findViewById<TextInputEditText>(R.id.etInput).setText(defaultValue)
                promptView.findViewById<MaterialButton>(R.id.btnSubmit)
                    .setOnClickListener(PromptConfirmListener(this@WAppsActivity, promptView, result))
                promptView.findViewById<MaterialButton>(R.id.btnClose)
                    .setOnClickListener(PromptCloseListener(this@WAppsActivity, result))
                it.setCancelable(false)
            }.create()
            dialog.show()
            // Each new prompt overwrites dismissCallback, so only the most recently shown prompt
            // can be closed through it.
            dismissCallback = { dialog.dismiss() }
            return true
        }
    }


    /**
     * @desc load web version of app in webview
     */
    fun loadWebApp() = findViewById<WebView>(R.id.webView)
        .loadUrl(AppConstants.getPrefs().getString("WEB_APPS_URL", "") ?: "", extraHeaders)

    /**
     * Back goes through WebView history first; only when there is no earlier page does the default
     * behaviour close the activity.
     */
    override fun onBackPressed() {
        if (findViewById<WebView>(R.id.webView).canGoBack()) {
            findViewById<WebView>(R.id.webView).goBack()
        } else {
            super.onBackPressed()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
