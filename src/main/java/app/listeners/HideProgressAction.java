/*
 * An Rx Action that calls MainActivity.hideProgress when run, for use as a callback such as
 * doFinally.
 */
package app.listeners;

import com.v2s.r1v2.activities.MainActivity;

import io.reactivex.functions.Action;

public final class HideProgressAction implements Action {
    public final MainActivity activity;

    public HideProgressAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
