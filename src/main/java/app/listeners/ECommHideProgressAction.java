/*
 * An Rx Action that calls ECommActivity.hideProgress when run, such as the progress-hiding step at
 * the end of a request chain.
 */
package app.listeners;

import com.v2s.r1v2.activities.ECommActivity;

import io.reactivex.functions.Action;

public final class ECommHideProgressAction implements Action {
    public final ECommActivity activity;

    public ECommHideProgressAction(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
