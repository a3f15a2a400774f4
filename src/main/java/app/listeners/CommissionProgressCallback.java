package app.listeners;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.CommissionActivity;

/**
 * Shows the shared BaseActivity progress indicator for CommissionActivity. The received object is
 * only cast.
 */
public final class CommissionProgressCallback implements Consumer<Object> {
    public final CommissionActivity activity;

    public CommissionProgressCallback(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        // A value that is not a Disposable fails here, and progress is not shown.
        Disposable disposable = (Disposable) obj;
        int initial = CommissionActivity.INITIAL;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
