/*
 * Consumer of the Disposable an RxJava subscription hands out: on receiving it, the UPI add-money
 * activity's showProgress is called, and the Disposable itself is not kept.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class AddMoneyUpiProgressHandler implements Consumer<Disposable> {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiProgressHandler(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        activity.showProgress();
    }
}
