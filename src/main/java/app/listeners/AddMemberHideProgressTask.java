package app.listeners;

import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.activities.BaseActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides progress on Add member activity
 */
public final class AddMemberHideProgressTask implements Action {

    private final AddMemberActivity activity;

    public AddMemberHideProgressTask(AddMemberActivity activity) {
        this.activity = activity;
    }

    /**
     * Run as an Rx Action. It only hides progress and does not look at the result or error.
     */
    @Override
    public final void run() {
        BaseActivity activity = this.activity;
        int initialCode = AddMemberActivity.initialCode;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.hideProgress();
    }
}
