/*
 * RxJava Action that, when run, calls hideProgress on the stored e-commerce report activity; it
 * takes no input.
 */
package app.listeners;

import com.v2s.r1v2.activities.EComReportActivity;

import io.reactivex.functions.Action;

public final class EComReportHideProgressTask implements Action {
    public final EComReportActivity activity;

    public EComReportHideProgressTask(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
