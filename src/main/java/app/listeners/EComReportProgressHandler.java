/*
 * Consumer of the Disposable an RxJava subscription hands out: on receiving it, the e-commerce
 * report activity's showProgress is called, and the Disposable is not kept.
 */
package app.listeners;

import com.v2s.r1v2.activities.EComReportActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class EComReportProgressHandler implements Consumer<Disposable> {
    public final EComReportActivity activity;

    public EComReportProgressHandler(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        activity.showProgress();
    }
}
