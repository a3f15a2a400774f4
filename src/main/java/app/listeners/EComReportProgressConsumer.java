/*
 * An RxJava Consumer for the e-commerce report screen: it discards the value it receives and calls
 * showProgress on the activity it was built with.
 */
package app.listeners;

import com.v2s.r1v2.activities.EComReportActivity;

import io.reactivex.functions.Consumer;

public final class EComReportProgressConsumer implements Consumer {

    private final EComReportActivity activity;

    public EComReportProgressConsumer(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        activity.showProgress();
    }
}
