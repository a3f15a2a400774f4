/*
 * Hides the add-money UPI screen's progress indicator when run; it takes no input and does nothing
 * else.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;

import io.reactivex.functions.Action;

public final class AddMoneyUpiHideProgressAction implements Action {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiHideProgressAction(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
