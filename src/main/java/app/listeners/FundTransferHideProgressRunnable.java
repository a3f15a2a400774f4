package app.listeners;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.FundTransferActivity;

/**
 * Hides the shared BaseActivity progress indicator for FundTransferActivity. It takes no input and
 * always hides.
 */
public final class FundTransferHideProgressRunnable implements Action {
    public final FundTransferActivity activity;

    public FundTransferHideProgressRunnable(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity baseActivity = this.activity;
        int defaultIndex = FundTransferActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.hideProgress();
    }
}
