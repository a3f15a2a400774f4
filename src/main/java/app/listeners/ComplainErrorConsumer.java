/*
 * RxJava Consumer that forwards a received error to showError on the RechargeHistoryActivity held
 * from construction.
 */
package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;

import io.reactivex.functions.Consumer;

public final class ComplainErrorConsumer implements Consumer {

    public final RechargeHistoryActivity activity;

    public ComplainErrorConsumer(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The value must be a Throwable; any other object makes this cast throw
        // ClassCastException.
        Throwable throwable = (Throwable) obj;
        activity.showError(throwable);
    }
}
