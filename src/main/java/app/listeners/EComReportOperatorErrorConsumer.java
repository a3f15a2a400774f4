/*
 * An Rx error callback for the e-commerce report operator request: it casts the incoming object to
 * Throwable and shows it through ExtKt.showErrorDialog on EComReportActivity.
 */
package app.listeners;

import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class EComReportOperatorErrorConsumer implements Consumer {
    public final EComReportActivity activity;

    public EComReportOperatorErrorConsumer(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
