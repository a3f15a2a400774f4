/*
 * RxJava error consumer for the banner request on the main screen. It casts the received object to
 * Throwable and passes it to showErrorDialog with the activity.
 */
package app.listeners;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class MainBannersErrorConsumer implements Consumer {
    public final MainActivity activity;

    public MainBannersErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;

        ExtKt.showErrorDialog(throwable, activity);
    }
}
