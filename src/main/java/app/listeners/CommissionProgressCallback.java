package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.CommissionActivity;

/**
 * Shows the shared BaseActivity progress indicator for CommissionActivity. The received object is
 * only cast.
 */
public final class CommissionProgressCallback implements g.a.l.b {
    public final CommissionActivity activity;

    public CommissionProgressCallback(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        BaseActivity baseActivity = this.activity;
        // A value that is not a g.a.j.b fails here, and progress is not shown.
        g.a.j.b disposable = (g.a.j.b) obj;
        int initial = CommissionActivity.INITIAL;
        h.o.b.d_2.e(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
