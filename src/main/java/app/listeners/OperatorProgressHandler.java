/*
 * Consumer of the Disposable an RxJava subscription hands out: on receiving it, the operator
 * activity's showProgress is called, and the Disposable is not kept.
 */
package app.listeners;

import com.v2s.r1v2.activities.OperatorActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class OperatorProgressHandler implements Consumer<Disposable> {
    public final OperatorActivity activity;

    public OperatorProgressHandler(OperatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Disposable disposable) {
        activity.showProgress();
    }
}
