/*
 * RxJava Action that, when run, calls hideProgress on the stored DTH activity; it takes no input.
 */
package app.listeners;

import com.v2s.r1v2.activities.DTHActivity;

import io.reactivex.functions.Action;

public final class DthHideProgressTask implements Action {
    public final DTHActivity activity;

    public DthHideProgressTask(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
