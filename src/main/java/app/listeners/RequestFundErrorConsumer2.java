/*
 * RxJava error consumer for the fund request screen. It casts the received object to Throwable and
 * passes it, with the activity, to showErrorDialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class RequestFundErrorConsumer2 implements Consumer {
    public final RequestFundActivity activity;

    public RequestFundErrorConsumer2(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;

        ExtKt.showErrorDialog(throwable, activity);
    }
}
