/*
 * An Rx error callback for operator submission: it casts the object to Throwable and shows it via
 * ExtKt.showErrorDialog on OperatorActivity.
 */
package app.listeners;

import com.v2s.r1v2.activities.OperatorActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class OperatorSubmitErrorConsumer implements Consumer {
    public final OperatorActivity activity;

    public OperatorSubmitErrorConsumer(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
