/*
 * RxJava error callback for the recharge history screen; rather than ExtKt.showErrorDialog, it
 * hands the Throwable to the activity's own showError.
 */
package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;

import io.reactivex.functions.Consumer;

public final class RechargeHistoryErrorHandler implements Consumer<Throwable> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryErrorHandler(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        activity.showError(throwable);
    }
}
