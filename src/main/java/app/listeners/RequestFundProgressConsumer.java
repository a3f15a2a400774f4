/*
 * RxJava Consumer that ignores its input and calls showProgress on the RequestFundActivity given
 * to its constructor.
 */
package app.listeners;

import com.v2s.r1v2.activities.RequestFundActivity;

import io.reactivex.functions.Consumer;

public final class RequestFundProgressConsumer implements Consumer {

    public final RequestFundActivity activity;

    public RequestFundProgressConsumer(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
