package app.listeners;

import com.v2s.r1v2.activities.FundReportActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows errors of the Fund report request
 */
public final class FundReportErrorConsumer implements Consumer {

    private final FundReportActivity activity;

    public FundReportErrorConsumer(FundReportActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a Throwable. A null value fails the null check before any dialog is shown;
     * otherwise the shared error dialog shows it.
     */
    @Override
    public final void accept(Object o) {
        FundReportActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Throwable throwable = (Throwable) o;
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, activity);
    }
}
