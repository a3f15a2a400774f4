/*
 * An Rx error callback for the UPI add-money screen: it casts the received object to Throwable and
 * shows it through ExtKt.showErrorDialog on AddMoneyUpiActivity.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class AddMoneyUpiErrorConsumer implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiErrorConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
