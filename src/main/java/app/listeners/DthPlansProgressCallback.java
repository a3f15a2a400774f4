package app.listeners;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.DTHPlansActivity;

/**
 * Shows the shared BaseActivity progress indicator for DTHPlansActivity. The received object is
 * cast, never used.
 */
public final class DthPlansProgressCallback implements Consumer<Object> {
    public final DTHPlansActivity activity;

    public DthPlansProgressCallback(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        // Anything that is not a Disposable fails this cast before showProgress.
        Disposable disposable = (Disposable) obj;
        int defaultIndex = DTHPlansActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
