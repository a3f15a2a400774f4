package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.FundTransferActivity;

/**
 * Hides the shared BaseActivity progress indicator for FundTransferActivity. It takes no input and
 * always hides.
 */
public final class FundTransferHideProgressRunnable implements g.a.l.a {
    public final FundTransferActivity activity;

    public FundTransferHideProgressRunnable(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        int defaultIndex = FundTransferActivity.DEFAULT_INDEX;
        h.o.b.d_2.e(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
