package app.listeners;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.PrepaidActivity;

/**
 * Shows the shared BaseActivity progress indicator for PrepaidActivity. The received object is
 * cast, never used.
 */
public final class PrepaidProgressCallback implements Consumer<Object> {
    public final PrepaidActivity activity;

    public PrepaidProgressCallback(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        // A value that is not a Disposable fails here before showProgress.
        Disposable disposable = (Disposable) obj;
        int defaultCode = PrepaidActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
