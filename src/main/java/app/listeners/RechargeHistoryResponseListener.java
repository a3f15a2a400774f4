package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.models.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Receives the recharge history response and forwards it to {@link RechargeHistoryActivity}.
 */
public final class RechargeHistoryResponseListener implements Consumer {

    private final RechargeHistoryActivity activity;

    public RechargeHistoryResponseListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    /**
     * The value must be a BaseResponse.
     */
    @Override
    public final void accept(Object o) {
        BaseResponse response = (BaseResponse) o;
        activity.handleHistoryResponse(response);
    }
}
