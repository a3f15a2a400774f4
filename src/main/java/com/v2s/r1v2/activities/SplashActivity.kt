/*
 * Entry screen that routes on a saved login flag: a logged-in user gets the themed logo and an
 * app-validity check against the server, while anyone else is sent to LoginActivity and this
 * screen closes. The check's outcome goes to the success and error consumers it is given.
 */
package com.v2s.r1v2.activities

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.remote.api.ApiClient
import app.dialogs.AppConstants
import app.listeners.SplashErrorConsumer
import com.v2s.r1v2.listeners.SplashSuccessConsumer
import com.v2s.r1v2.utils.applyStatusBarColor
import com.v2s.r1v2.utils.getBackgroundColor
import com.v2s.r1v2.utils.isNetworkAvailable
import com.v2s.r1v2.utils.loadImage
import com.v2s.storenetapp.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_splash.*

class SplashActivity : AppCompatActivity() {
    // Holds the validity subscription so onDestroy can dispose it.
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)
        // The flag defaults to false, so a missing preference counts as logged out.
        when (AppConstants.getPrefs().getBoolean("is_user_login_to_classified", false)) {
            true -> {

                applyStatusBarColor()
                root.setBackgroundColor(getBackgroundColor())

                ivLogo.loadImage(AppConstants.getLogo())

                when {
                     // With no network nothing is requested here and the splash stays on screen.
                     isNetworkAvailable(true) -> {
                        val appValidity = ApiClient.getApiService().checkAppValidity(AppConstants.domain, AppConstants.accessToken).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(SplashSuccessConsumer(this), SplashErrorConsumer(this))
                        disposables.add(appValidity)
                    }
                }
            }
            else -> {
                startActivity(Intent(this, LoginActivity::class.java))
                finish()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Disposing drops a pending check if the screen goes away first.
        disposables.dispose()
    }


}
