/*
 * RxJava Action that hides CommissionActivity's progress indicator each time it runs; it takes no
 * value, so it fits completion or termination hooks.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.v2s.r1v2.activities.CommissionActivity;

public final class CommissionHideProgressRunnable implements Action {
    public final CommissionActivity activity;

    public CommissionHideProgressRunnable(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
