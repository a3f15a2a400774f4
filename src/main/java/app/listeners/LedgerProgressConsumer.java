/*
 * RxJava Consumer that ignores the value it receives and calls showProgress on the LedgerActivity
 * passed to its constructor.
 */
package app.listeners;

import com.v2s.r1v2.activities.LedgerActivity;

import io.reactivex.functions.Consumer;

public final class LedgerProgressConsumer implements Consumer {

    public final LedgerActivity activity;

    public LedgerProgressConsumer(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
