package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.LedgerActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides progress on Ledger activity
 */
public final class LedgerHideProgressTask implements Action {

    private final LedgerActivity activity;

    public LedgerHideProgressTask(LedgerActivity activity) {
        this.activity = activity;
    }

    /**
     * Run as an Rx Action. It only hides progress and does not look at the result or error.
     */
    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        int defaultIndex = LedgerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideProgress();
    }
}
