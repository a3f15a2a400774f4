/*
 * RxJava Action that calls hideProgress on the FundReportActivity given at construction whenever
 * it runs, taking no input.
 */
package app.listeners;

import com.v2s.r1v2.activities.FundReportActivity;

import io.reactivex.functions.Action;

public final class FundReportHideProgressAction implements Action {

    public final FundReportActivity activity;

    public FundReportHideProgressAction(FundReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
