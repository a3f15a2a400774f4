package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;

/**
 * Action that hides the given activity's progress indicator each time it runs.
 */
public final class ProgressHideRunnable implements g.a.l.a {
    public final ManageMemberActivity activity;
    public ProgressHideRunnable(ManageMemberActivity activity){
        this.activity=activity;
    }

    @Override
    public final void run() {
        BaseActivity it= activity;
        int i=ManageMemberActivity.defaultCode;
        h.o.b.d_2.e(it, "this$0");
        it.hideProgress();
    }
}
