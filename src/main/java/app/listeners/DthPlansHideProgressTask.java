/*
 * An RxJava Action bound to one DTH plans activity; each run calls that activity's hideProgress
 * without checking whether progress is currently showing.
 */
package app.listeners;

import com.v2s.r1v2.activities.DTHPlansActivity;

import io.reactivex.functions.Action;

/**
 * Hides progress on DTH plans activity
 */
public final class DthPlansHideProgressTask implements Action {

    private final DTHPlansActivity activity;

    public DthPlansHideProgressTask(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
