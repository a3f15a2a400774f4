/*
 * RxJava Action that hides the member screen's progress indicator each time it runs, taking no
 * input.
 */
package app.listeners;

import io.reactivex.functions.Action;
import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;

public final class ProgressHideRunnable implements Action {
    public final ManageMemberActivity activity;
    public ProgressHideRunnable(ManageMemberActivity activity){
        this.activity=activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
