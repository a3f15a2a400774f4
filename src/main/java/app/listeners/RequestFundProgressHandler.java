/*
 * Consumer of the Disposable an RxJava subscription hands out: on receiving it, the fund request
 * activity's showProgress is called, and the Disposable is not kept.
 */
package app.listeners;

import com.v2s.r1v2.activities.RequestFundActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class RequestFundProgressHandler implements Consumer<Disposable> {
    public final RequestFundActivity activity;

    public RequestFundProgressHandler(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        activity.showProgress();
    }
}
