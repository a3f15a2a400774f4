/*
 * Hides the main screen's progress indicator when run; it takes no input and does nothing else.
 */
package app.listeners;

import com.v2s.r1v2.activities.MainActivity;

import io.reactivex.functions.Action;

public final class MainHideProgressAction implements Action {
    public final MainActivity activity;

    public MainHideProgressAction(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
