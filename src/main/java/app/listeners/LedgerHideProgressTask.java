/*
 * An RxJava Action that keeps a single ledger activity reference; each call to run goes straight
 * to that activity's hideProgress method.
 */
package app.listeners;

import com.v2s.r1v2.activities.LedgerActivity;

import io.reactivex.functions.Action;

/**
 * Hides progress on Ledger activity
 */
public final class LedgerHideProgressTask implements Action {

    private final LedgerActivity activity;

    public LedgerHideProgressTask(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
