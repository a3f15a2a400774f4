package app.listeners;

import com.v2s.r1v2.activities.BaseActivity;
import com.v2s.r1v2.activities.EComReportActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows progress on the E-commerce report activity whenever it receives a value; the value itself
 * is ignored.
 */
public final class EComReportProgressConsumer implements Consumer {

    private final EComReportActivity activity;

    public EComReportProgressConsumer(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        BaseActivity activity = this.activity;
        int defaultIndex = EComReportActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showProgress();
    }
}
