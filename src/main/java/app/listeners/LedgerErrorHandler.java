/*
 * RxJava error callback for the ledger screen: each Throwable it receives is passed, with the
 * stored activity, to ExtKt.showErrorDialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.LedgerActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class LedgerErrorHandler implements Consumer<Throwable> {
    public final LedgerActivity activity;

    public LedgerErrorHandler(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.showErrorDialog(throwable, activity);
    }
}
