/*
 * Hides the prepaid screen's progress indicator when run; it takes no input and has no other
 * effect.
 */
package app.listeners;

import com.v2s.r1v2.activities.PrepaidActivity;

import io.reactivex.functions.Action;

public final class PrepaidHideProgressAction implements Action {
    public final PrepaidActivity activity;

    public PrepaidHideProgressAction(PrepaidActivity prepaidActivity) {
        this.activity = prepaidActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
