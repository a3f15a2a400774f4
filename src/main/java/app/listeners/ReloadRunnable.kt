package app.listeners

import com.v2s.r1v2.activities.WAppsActivity

/**
 * Loads the web app again, for the page's android.reload().
 */
class ReloadRunnable(val activity: WAppsActivity) : Runnable {
    override fun run() {
        activity.loadWebApp()
    }
}
