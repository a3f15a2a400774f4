package app.listeners

import android.location.Location
import app.dialogs.AppConstants
import com.v2s.r1v2.activities.LoginActivity

/**
 * Keeps the latest location fix the login screen receives, for the requests that send it.
 */
class LoginPermissionCallback(val activity: LoginActivity) : (Location?) -> Unit {
    override fun invoke(location: Location?) {
        if (location != null) {
            AppConstants.latitude = location.latitude.toString()
            AppConstants.longitude = location.longitude.toString()
        }
    }
}
