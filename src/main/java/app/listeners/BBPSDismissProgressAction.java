/*
 * Hides the BBPSActivity progress indicator when run; it takes no input and has no other effect.
 */
package app.listeners;

import com.v2s.r1v2.activities.BBPSActivity;

import io.reactivex.functions.Action;

public final class BBPSDismissProgressAction implements Action {
    public final BBPSActivity activity;

    public BBPSDismissProgressAction(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
