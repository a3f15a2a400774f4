package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.RechargeHistoryActivity;

/**
 * Shows the shared BaseActivity progress indicator for RechargeHistoryActivity. The received
 * object is cast but not otherwise used.
 */
public final class RechargeHistoryProgressCallback implements g.a.l.b {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryProgressCallback(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        BaseActivity baseActivity = this.activity;
        // Anything that is not a g.a.j.b fails this cast before progress is shown.
        g.a.j.b disposable = (g.a.j.b) obj;
        int defaultIndex = RechargeHistoryActivity.DEFAULT_INDEX;
        h.o.b.d_2.e(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
