/*
 * An Rx error callback for the fund request screen: it casts the object to Throwable and shows it
 * with ExtKt.showErrorDialog on RequestFundActivity.
 */
package app.listeners;

import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class RequestFundErrorConsumer implements Consumer {
    public final RequestFundActivity activity;

    public RequestFundErrorConsumer(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
