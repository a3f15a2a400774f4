/*
 * Hides the main screen's progress indicator when run; its effect is the same as
 * MainHideProgressAction.
 */
package app.listeners;

import com.v2s.r1v2.activities.MainActivity;

import io.reactivex.functions.Action;

public final class MainDismissProgressAction implements Action {
    public final MainActivity activity;

    public MainDismissProgressAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
