package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;

/**
 * Shows the shared BaseActivity progress indicator for ManageMemberActivity. The received object
 * is cast but unused.
 */
public final class ManageMemberProgressCallback implements g.a.l.b {
    public final ManageMemberActivity activity;

    public ManageMemberProgressCallback(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        BaseActivity baseActivity = this.activity;
        // Anything that is not a g.a.j.b fails this cast, and progress is not shown.
        g.a.j.b disposable = (g.a.j.b) obj;
        int defaultCode = ManageMemberActivity.defaultCode;
        h.o.b.d_2.e(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
