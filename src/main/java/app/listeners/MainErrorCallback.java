package app.listeners;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;

/**
 * Error handler for MainActivity that shows the received Throwable in an error dialog.
 */
public final class MainErrorCallback implements g.a.l.b {
    public final MainActivity activity;

    public MainErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        // Anything other than a Throwable fails this cast.
        Throwable throwable = (Throwable) obj;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        h.o.b.d_2.e(mainActivity, "this$0");
        h.o.b.d_2.d(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, mainActivity);
    }
}
