/*
 * Finds which of the GPS and network providers are enabled, takes each one's last known fix and
 * registers for its updates on the main looper. Every fix overwrites latitude and longitude, which
 * callers read until stopUsingGPS unregisters. canGetLocation is false when no provider is enabled
 * or a permission is refused.
 */
package com.v2s.r1v2.aeps

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper

/**
 * The device's location for an AEPS request: the last fix of an enabled provider, kept up to date
 * until stopUsingGPS.
 */
class GPSTracker(context: Context) : LocationListener {
    private val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var canGetLocation = false
    var latitude = 0.0
    var longitude = 0.0

    init {
        val providers = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .filter { manager.isProviderEnabled(it) }
        canGetLocation = providers.isNotEmpty()
        try {
            // GPS comes first, so when both providers have a last fix, the network one is what
            // remains.
            for (provider in providers) {
                manager.getLastKnownLocation(provider)?.let { onLocationChanged(it) }
                requestUpdates(provider)
            }
        } catch (e: SecurityException) {
            canGetLocation = false
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestUpdates(provider: String) =
        manager.requestLocationUpdates(provider, 10_000L, 10f, this, Looper.getMainLooper())

    fun canGetLocation() = canGetLocation

    fun stopUsingGPS() = manager.removeUpdates(this)

    override fun onLocationChanged(location: Location) {
        latitude = location.latitude
        longitude = location.longitude
    }
}
