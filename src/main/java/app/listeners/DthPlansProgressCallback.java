package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.DTHPlansActivity;

/**
 * Shows the shared BaseActivity progress indicator for DTHPlansActivity. The received object is
 * cast, never used.
 */
public final class DthPlansProgressCallback implements g.a.l.b {
    public final DTHPlansActivity activity;

    public DthPlansProgressCallback(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        BaseActivity baseActivity = this.activity;
        // Anything that is not a g.a.j.b fails this cast before showProgress.
        g.a.j.b disposable = (g.a.j.b) obj;
        int defaultIndex = DTHPlansActivity.DEFAULT_INDEX;
        h.o.b.d_2.e(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
