package app.listeners;

import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Error handler for fund-request calls. Any Throwable it receives is shown in the shared error
 * dialog on the request-fund screen.
 */
public final class RequestFundErrorConsumer2 implements Consumer {
    public final RequestFundActivity activity;

    public RequestFundErrorConsumer2(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        RequestFundActivity this$0 = this.activity;
        Throwable throwable = (Throwable) obj;

        int i = RequestFundActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, this$0);
    }
}
