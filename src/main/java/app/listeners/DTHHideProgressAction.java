/*
 * Hides the DTHActivity progress indicator when run; it takes no input and has no other effect.
 */
package app.listeners;

import com.v2s.r1v2.activities.DTHActivity;

import io.reactivex.functions.Action;

public final class DTHHideProgressAction implements Action {
    public final DTHActivity activity;

    public DTHHideProgressAction(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
