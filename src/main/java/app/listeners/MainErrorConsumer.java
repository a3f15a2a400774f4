package app.listeners;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

/**
 * Shows errors on Main activity to the user
 */
public final class MainErrorConsumer implements Consumer {

    private final MainActivity activity;

    public MainErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a Throwable; the shared error dialog shows it on the main activity.
     */
    @Override
    public final void accept(Object o) {
        Throwable throwable = (Throwable)o;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
