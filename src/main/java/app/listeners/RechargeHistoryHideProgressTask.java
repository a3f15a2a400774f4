/*
 * RxJava Action that, when run, calls hideProgress on the stored recharge history activity; it
 * takes no input at all.
 */
package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;

import io.reactivex.functions.Action;

public final class RechargeHistoryHideProgressTask implements Action {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryHideProgressTask(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
