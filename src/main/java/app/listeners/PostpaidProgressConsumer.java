package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.PostpaidActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives a request's Disposable and shows the postpaid screen's progress indicator.
 * PostpaidHideProgressAction hides it again.
 */
public final class PostpaidProgressConsumer implements Consumer {
    public final PostpaidActivity activity;

    public PostpaidProgressConsumer(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity this$0 = this.activity;
        Disposable disposable = (Disposable) obj;
        int i = PostpaidActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showProgress();
    }
}
