/*
 * RxJava Action that hides FundTransferActivity's progress indicator each time it runs; it takes
 * no value, so it fits completion or termination hooks.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.v2s.r1v2.activities.FundTransferActivity;

public final class FundTransferHideProgressRunnable implements Action {
    public final FundTransferActivity activity;

    public FundTransferHideProgressRunnable(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
