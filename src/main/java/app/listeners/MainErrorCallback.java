/*
 * RxJava error consumer for MainActivity that casts each received object to Throwable and shows it
 * through ExtKt.showErrorDialog.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;

public final class MainErrorCallback implements Consumer<Object> {
    public final MainActivity activity;

    public MainErrorCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
