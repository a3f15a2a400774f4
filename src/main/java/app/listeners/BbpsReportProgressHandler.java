/*
 * Consumer of the Disposable an RxJava subscription hands out: on receiving it, the BBPS report
 * activity's showProgress is called, and the Disposable itself is not kept.
 */
package app.listeners;

import com.v2s.r1v2.activities.BBPSReportActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class BbpsReportProgressHandler implements Consumer<Disposable> {
    public final BBPSReportActivity activity;

    public BbpsReportProgressHandler(BBPSReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        activity.showProgress();
    }
}
