package app.listeners;

import com.v2s.r1v2.activities.FundReportActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

/**
 * Shows errors of the Fund report request
 */
public final class FundReportErrorConsumer implements Consumer {

    private final FundReportActivity activity;

    public FundReportErrorConsumer(FundReportActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a Throwable; the shared error dialog shows it.
     */
    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable) o;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
