/*
 * Passes any error it receives to the shared error-dialog helper for OperatorActivity. A value
 * that is not a Throwable fails the cast.
 */
package app.listeners;

import com.v2s.r1v2.activities.OperatorActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class OperatorErrorConsumer implements Consumer {
    public final OperatorActivity activity;

    public OperatorErrorConsumer(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override
    public final void accept(Object obj) {
        ExtKt.showErrorDialog((Throwable) obj, activity);
    }
}
