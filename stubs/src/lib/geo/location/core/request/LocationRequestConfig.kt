package lib.geo.location.core.request

/** Stand-in (see LocationManager): how often fixes are asked for. */
class LocationRequestConfig(val intervalMillis: Long = 10_000L, val minDistanceMeters: Float = 0f)
