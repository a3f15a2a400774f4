/*
 * RxJava Action that calls hideProgress on the AddMoneyUpiActivity given at construction each time
 * it runs; it takes no input and returns nothing.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;

import io.reactivex.functions.Action;

public final class AddMoneyUpiHideProgressAction2 implements Action {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideProgressAction2(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
