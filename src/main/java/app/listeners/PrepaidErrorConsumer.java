/*
 * Handles any failed prepaid request the same way: it prints the stack trace and sets the
 * activity's state to 4 with a pending-status message, not an error dialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.PrepaidActivity;

import io.reactivex.functions.Consumer;

public final class PrepaidErrorConsumer implements Consumer {
    public final PrepaidActivity activity;

    public PrepaidErrorConsumer(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        throwable.printStackTrace();
        activity.showState(4, "Recharge Status Pending, Please check the status from Recharge Report");
    }
}
