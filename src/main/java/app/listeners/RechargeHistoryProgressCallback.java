package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.RechargeHistoryActivity;

/**
 * Shows the shared BaseActivity progress indicator for RechargeHistoryActivity. The received
 * object is not used.
 */
public final class RechargeHistoryProgressCallback implements Consumer<Object> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryProgressCallback(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
