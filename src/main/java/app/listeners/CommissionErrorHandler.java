/*
 * RxJava error callback for the commission screen: each Throwable it receives is passed, together
 * with the stored activity, to ExtKt.showErrorDialog for display.
 */
package app.listeners;

import com.v2s.r1v2.activities.CommissionActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class CommissionErrorHandler implements Consumer<Throwable> {
    public final CommissionActivity activity;

    public CommissionErrorHandler(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.showErrorDialog(throwable, activity);
    }
}
