/*
 * RxJava error callback for the UPI add-money screen: each Throwable it receives is passed,
 * together with the stored activity, to ExtKt.showErrorDialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class AddMoneyUpiErrorHandler implements Consumer<Throwable> {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiErrorHandler(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.showErrorDialog(throwable, activity);
    }
}
