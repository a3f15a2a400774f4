/*
 * RxJava Action that calls hideProgress on the manage member activity; it takes no arguments, so
 * it fits a doFinally hook.
 */
package app.listeners;

import com.v2s.r1v2.activities.ManageMemberActivity;

import io.reactivex.functions.Action;

public final class ManageMemberHideProgressAction implements Action {
    public final ManageMemberActivity activity;

    public ManageMemberHideProgressAction(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
