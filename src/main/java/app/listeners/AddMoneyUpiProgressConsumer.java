/*
 * An RxJava Consumer that ignores the value it receives, such as the Disposable that doOnSubscribe
 * passes, and calls showProgress on the UPI add-money activity it holds.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows progress on Add money via upi activity
 */
public final class AddMoneyUpiProgressConsumer implements Consumer {

    private final AddMoneyUpiActivity activity;

    public AddMoneyUpiProgressConsumer(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        activity.showProgress();
    }
}
