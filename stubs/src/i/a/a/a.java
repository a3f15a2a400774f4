package i.a.a;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for the runtime-permission helper library the app was built with (not served by any
 * registry). It checks and requests its permissions through the platform and reports a state in
 * {@link Result#a}: 0 granted, 1 a rationale should be shown, 2 denied for good, 3 requested.
 */
public final class a {
    private final int requestCode;
    private final String[] permissions;

    private a(int requestCode, String[] permissions) {
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public static a a(int requestCode, boolean unusedA, boolean unusedB, String... permissions) {
        return new a(requestCode, permissions);
    }

    /** Checks the permissions, and asks for them when no rationale is due. */
    public Result a(Activity activity) {
        if (granted(activity)) return new Result(0);
        if (rationale(activity)) return new Result(1);
        c(activity);
        return new Result(3);
    }

    /** Reads the platform's answer to this helper's request. */
    public Result b(Activity activity, int requestCode, int[] grantResults) {
        boolean all = grantResults.length > 0;
        for (int result : grantResults) all &= result == PackageManager.PERMISSION_GRANTED;
        if (all) return new Result(0);
        return new Result(rationale(activity) ? 1 : 2);
    }

    public void c(Activity activity) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    private boolean granted(Activity activity) {
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }

    private boolean rationale(Activity activity) {
        for (String p : permissions) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) return true;
        }
        return false;
    }

    public static final class Result {
        public final int a;

        Result(int state) {
            this.a = state;
        }
    }
}
