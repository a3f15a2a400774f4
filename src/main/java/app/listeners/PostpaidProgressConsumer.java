/*
 * RxJava consumer that ignores its argument and calls showProgress on the postpaid activity,
 * suiting a doOnSubscribe slot.
 */
package app.listeners;

import com.v2s.r1v2.activities.PostpaidActivity;

import io.reactivex.functions.Consumer;

public final class PostpaidProgressConsumer implements Consumer {
    public final PostpaidActivity activity;

    public PostpaidProgressConsumer(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
