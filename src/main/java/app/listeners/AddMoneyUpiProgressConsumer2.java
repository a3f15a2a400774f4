/*
 * RxJava Consumer that ignores whatever value it receives and calls showProgress on the
 * AddMoneyUpiActivity passed to its constructor.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;

import io.reactivex.functions.Consumer;

public final class AddMoneyUpiProgressConsumer2 implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiProgressConsumer2(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
