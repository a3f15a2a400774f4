/*
 * RxJava Action that calls hideProgress on the postpaid activity; with no arguments it can serve
 * as a doFinally hook.
 */
package app.listeners;

import com.v2s.r1v2.activities.PostpaidActivity;

import io.reactivex.functions.Action;

public final class PostpaidHideProgressAction implements Action {
    public final PostpaidActivity activity;

    public PostpaidHideProgressAction(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
