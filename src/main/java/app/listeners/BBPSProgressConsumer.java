package app.listeners;

import com.v2s.r1v2.activities.BBPSActivity;
import com.v2s.r1v2.activities.BaseActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the BBPS screen's progress indicator when handed a request's Disposable. Nothing is read
 * from the Disposable itself.
 */
public final class BBPSProgressConsumer implements Consumer {
    public final BBPSActivity activity;

    public BBPSProgressConsumer(BBPSActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseActivity this$0 = this.activity;
        Disposable disposable = (Disposable) obj;
        int i = BBPSActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.showProgress();
    }
}
