/*
 * RxJava Action that calls hideProgress on the BBPS report activity; with no arguments it fits
 * doFinally, which runs after completion, error or disposal.
 */
package app.listeners;

import com.v2s.r1v2.activities.BBPSReportActivity;

import io.reactivex.functions.Action;

public final class BBPSReportHideProgressAction implements Action {
    public final BBPSReportActivity activity;

    public BBPSReportHideProgressAction(BBPSReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
