package app.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen of the app from another: for a result when a request code (0 or more) is
 * given, with the given start options.
 */
public final class ActivityLauncher {
    private ActivityLauncher() {
    }

    public static void startActivity(Activity activity, Class<? extends Activity> screen, int requestCode, Bundle options) {
        Intent intent = new Intent(activity, screen);
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode, options);
        } else {
            activity.startActivity(intent, options);
        }
    }
}
