package app.listeners;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;

/**
 * Shows the shared BaseActivity progress indicator for ManageMemberActivity. The received object
 * is cast but unused.
 */
public final class ManageMemberProgressCallback implements Consumer<Object> {
    public final ManageMemberActivity activity;

    public ManageMemberProgressCallback(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        // Anything that is not a Disposable fails this cast, and progress is not shown.
        Disposable disposable = (Disposable) obj;
        int defaultCode = ManageMemberActivity.defaultCode;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
