/*
 * RxJava error consumer for the fund transfer screen. It casts the received object to Throwable
 * and passes it, with the activity, to showErrorDialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class FundTransferErrorConsumer implements Consumer {
    public final FundTransferActivity activity;

    public FundTransferErrorConsumer(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;

        ExtKt.showErrorDialog(throwable, activity);
    }
}
