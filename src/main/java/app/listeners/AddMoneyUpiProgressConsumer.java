package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.activities.BaseActivity;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows progress on Add money via upi activity
 */
public final class AddMoneyUpiProgressConsumer implements Consumer {

    private final AddMoneyUpiActivity activity;

    public AddMoneyUpiProgressConsumer(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    /**
     * The received value is ignored; any call, such as one with the Disposable from doOnSubscribe,
     * shows progress.
     */
    @Override
    public final void accept(Object o) {
        BaseActivity activity = this.activity;
        int initialCode = AddMoneyUpiActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showProgress();
    }
}
