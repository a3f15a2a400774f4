/*
 * An Rx error callback for the e-commerce screen: it casts the object to Throwable and shows it
 * with ExtKt.showErrorDialog on ECommActivity.
 */
package app.listeners;

import com.v2s.r1v2.activities.ECommActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class ECommErrorConsumer implements Consumer {
    public final ECommActivity activity;

    public ECommErrorConsumer(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
