/*
 * Hides the prepaid-plans screen's progress indicator when run; it takes no input and does nothing
 * else.
 */
package app.listeners;

import com.v2s.r1v2.activities.PrepaidPlansActivity;

import io.reactivex.functions.Action;

public final class PrepaidPlansHideProgressAction implements Action {
    public final PrepaidPlansActivity activity;

    public PrepaidPlansHideProgressAction(PrepaidPlansActivity prepaidPlansActivity) {
        this.activity = prepaidPlansActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
