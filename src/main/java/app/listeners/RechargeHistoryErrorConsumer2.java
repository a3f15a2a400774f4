package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;

import io.reactivex.functions.Consumer;

/**
 * Passes a failed recharge history request to the activity's own error display.
 */
public final class RechargeHistoryErrorConsumer2 implements Consumer {

    public final RechargeHistoryActivity activity;

    public RechargeHistoryErrorConsumer2(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Object obj) {
        RechargeHistoryActivity rechargeHistoryActivity = this.activity;
        Throwable th = (Throwable) obj;
        int i = RechargeHistoryActivity.DEFAULT_INDEX;
        rechargeHistoryActivity.showError(th);
    }
}
