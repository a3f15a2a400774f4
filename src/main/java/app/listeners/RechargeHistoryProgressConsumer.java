/*
 * RxJava Consumer that ignores the value it receives and calls showProgress on the
 * RechargeHistoryActivity passed in at construction.
 */
package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;

import io.reactivex.functions.Consumer;

public final class RechargeHistoryProgressConsumer implements Consumer {

    public final RechargeHistoryActivity activity;

    public RechargeHistoryProgressConsumer(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
