/*
 * Passes any error it receives to the shared error-dialog helper, using EComReportActivity as the
 * context. A value that is not a Throwable fails the cast.
 */
package app.listeners;

import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class EComReportErrorConsumer implements Consumer {
    public final EComReportActivity activity;

    public EComReportErrorConsumer(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.showErrorDialog((Throwable) obj, activity);
    }
}
