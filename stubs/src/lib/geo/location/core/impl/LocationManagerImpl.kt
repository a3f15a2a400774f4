/*
 * Forwards fixes from each enabled platform provider to one listener on the main looper; each new
 * request first removes the previous listener.
 */
package lib.geo.location.core.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.os.Looper
import lib.geo.location.core.LocationManager
import lib.geo.location.core.request.LocationRequestConfig

/** Stand-in (see LocationManager): asks every enabled provider for fixes. */
class LocationManagerImpl : LocationManager {
    private var platform: android.location.LocationManager? = null
    private var platformListener: LocationListener? = null

    @SuppressLint("MissingPermission")
    override fun requestLocationUpdates(activity: Activity, config: LocationRequestConfig, listener: (Location?) -> Unit) {
        removeLocationListener()
        val manager = activity.getSystemService(Context.LOCATION_SERVICE) as android.location.LocationManager
        val updates = LocationListener { listener(it) }
        platform = manager
        platformListener = updates
        for (provider in manager.getProviders(true)) {
            manager.requestLocationUpdates(provider, config.intervalMillis, config.minDistanceMeters, updates, Looper.getMainLooper())
        }
    }

    override fun removeLocationListener() {
        platformListener?.let { platform?.removeUpdates(it) }
        platformListener = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray): Any? = null
}
