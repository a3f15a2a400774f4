/*
 * An Rx error callback that casts the object to Throwable and passes it to
 * RechargeHistoryActivity.showError instead of the shared ExtKt error dialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;

import io.reactivex.functions.Consumer;

public final class RechargeHistoryErrorConsumer implements Consumer {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryErrorConsumer(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        activity.showError(throwable);
    }
}
