/*
 * Shows the operator screen's progress indicator whenever this receives a value; the value is
 * never read.
 */
package app.listeners;

import com.v2s.r1v2.activities.OperatorActivity;

import io.reactivex.functions.Consumer;

public final class OperatorShowProgressConsumer implements Consumer {
    public final OperatorActivity activity;

    public OperatorShowProgressConsumer(OperatorActivity operatorActivity) {
        this.activity = operatorActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
