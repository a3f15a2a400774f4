package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.models.BaseResponse;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives the recharge history response and forwards it to {@link RechargeHistoryActivity}.
 */
public final class RechargeHistoryResponseListener implements Consumer {

    private final RechargeHistoryActivity activity;

    public RechargeHistoryResponseListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a BaseResponse. A null response fails the null check before it reaches the
     * activity.
     */
    @Override
    public final void accept(Object o) {
        RechargeHistoryActivity activity = this.activity;
        int defaultIndex = RechargeHistoryActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        BaseResponse response = (BaseResponse) o;
        Intrinsics.checkNotNullExpressionValue(response, "response");
        activity.handleHistoryResponse(response);
    }
}
