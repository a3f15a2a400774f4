package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.PrepaidActivity;

/**
 * Shows the shared BaseActivity progress indicator for PrepaidActivity. The received object is
 * cast, never used.
 */
public final class PrepaidProgressCallback implements g.a.l.b {
    public final PrepaidActivity activity;

    public PrepaidProgressCallback(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        BaseActivity baseActivity = this.activity;
        // A value that is not a g.a.j.b fails here before showProgress.
        g.a.j.b disposable = (g.a.j.b) obj;
        int defaultCode = PrepaidActivity.DEFAULT_CODE;
        h.o.b.d_2.e(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
