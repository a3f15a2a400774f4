package app.listeners;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.RechargeHistoryActivity;

/**
 * Shows the shared BaseActivity progress indicator for RechargeHistoryActivity. The received
 * object is cast but not otherwise used.
 */
public final class RechargeHistoryProgressCallback implements Consumer<Object> {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryProgressCallback(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity baseActivity = this.activity;
        // Anything that is not a Disposable fails this cast before progress is shown.
        Disposable disposable = (Disposable) obj;
        int defaultIndex = RechargeHistoryActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(baseActivity, "this$0");
        baseActivity.showProgress();
    }
}
