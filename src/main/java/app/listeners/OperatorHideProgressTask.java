/*
 * RxJava Action that, when run, calls hideProgress on the stored operator activity; it takes no
 * input.
 */
package app.listeners;

import com.v2s.r1v2.activities.OperatorActivity;

import io.reactivex.functions.Action;

public final class OperatorHideProgressTask implements Action {
    public final OperatorActivity activity;

    public OperatorHideProgressTask(OperatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
