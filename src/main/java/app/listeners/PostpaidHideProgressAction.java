package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.PostpaidActivity;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Hides the postpaid screen's progress indicator shown by PostpaidProgressConsumer. It reads
 * nothing from the response.
 */
public final class PostpaidHideProgressAction implements Action {
    public final PostpaidActivity activity;

    public PostpaidHideProgressAction(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        BaseActivity this$0 = this.activity;
        int i = PostpaidActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.hideProgress();
    }
}
