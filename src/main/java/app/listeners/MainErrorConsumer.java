package app.listeners;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows errors on Main activity to the user
 */
public final class MainErrorConsumer implements Consumer {

    private final MainActivity activity;

    public MainErrorConsumer(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a Throwable. A null value fails the null check before the shared error
     * dialog is shown on the main activity.
     */
    @Override
    public final void accept(Object o) {
        MainActivity activity = this.activity;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Throwable throwable = (Throwable)o;
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, activity);
    }
}
