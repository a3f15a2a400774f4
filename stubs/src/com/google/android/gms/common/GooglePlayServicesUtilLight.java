package com.google.android.gms.common;

import android.content.Context;

/**
 * Stand-in for Google Play services' availability check (a device service, not served by the
 * registries this build reaches): reports the services as present (0, SUCCESS).
 */
public final class GooglePlayServicesUtilLight {
    private GooglePlayServicesUtilLight() {
    }

    public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
        return 0;
    }
}
