package app.listeners;

import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.utils.ExtKt;

/**
 * Error handler for ManageMemberActivity that shows the received Throwable in an error dialog
 * instead of crashing.
 */
public final class ManageMemberErrorCallback implements g.a.l.b {
    public final ManageMemberActivity activity;

    public ManageMemberErrorCallback(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        ManageMemberActivity manageMemberActivity = this.activity;
        // A non-Throwable argument fails this cast before any dialog appears.
        Throwable throwable = (Throwable) obj;
        int defaultCode = ManageMemberActivity.defaultCode;
        h.o.b.d_2.e(manageMemberActivity, "this$0");
        h.o.b.d_2.d(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, manageMemberActivity);
    }
}
