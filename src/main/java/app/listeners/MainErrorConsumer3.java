package app.listeners;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error handler for requests started from the main screen. Any Throwable it receives is shown in
 * the shared error dialog.
 */
public final class MainErrorConsumer3 implements Consumer {
    public final MainActivity activity;

    public MainErrorConsumer3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        MainActivity this$0 = this.activity;
        Throwable throwable = (Throwable) obj;

        int i = MainActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, this$0);
    }
}
