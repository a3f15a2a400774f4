/*
 * RxJava consumer that ignores whatever it receives and calls showProgress on the BBPS activity it
 * holds, so it can fill a doOnSubscribe slot.
 */
package app.listeners;

import com.v2s.r1v2.activities.BBPSActivity;

import io.reactivex.functions.Consumer;

public final class BBPSProgressConsumer implements Consumer {
    public final BBPSActivity activity;

    public BBPSProgressConsumer(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
