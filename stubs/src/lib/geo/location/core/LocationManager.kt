package lib.geo.location.core

import android.app.Activity
import android.location.Location
import lib.geo.location.core.request.LocationRequestConfig

/**
 * Stand-in for the location helper library the app was built with (not served by any registry):
 * location fixes from the platform's LocationManager, delivered on the main thread.
 */
interface LocationManager {
    fun requestLocationUpdates(activity: Activity, config: LocationRequestConfig, listener: (Location?) -> Unit)

    fun removeLocationListener()

    /** Returns null: this helper asks for no permission of its own. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Any?
}
