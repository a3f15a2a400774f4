/*
 * Hides the BBPSActivity progress indicator when run; its effect is the same as
 * BBPSDismissProgressAction.
 */
package app.listeners;

import com.v2s.r1v2.activities.BBPSActivity;

import io.reactivex.functions.Action;

public final class BBPSHideProgressAction implements Action {
    public final BBPSActivity activity;

    public BBPSHideProgressAction(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
