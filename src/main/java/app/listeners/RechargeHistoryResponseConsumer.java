/*
 * Casts the response to BaseResponse and passes it straight to
 * RechargeHistoryActivity.handleHistoryResponse. Unlike the e-commerce consumers, it does no
 * status check itself.
 */
package app.listeners;

import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.models.BaseResponse;

import io.reactivex.functions.Consumer;

public final class RechargeHistoryResponseConsumer implements Consumer {
    public final RechargeHistoryActivity activity;

    public RechargeHistoryResponseConsumer(RechargeHistoryActivity rechargeHistoryActivity) {
        this.activity = rechargeHistoryActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        activity.handleHistoryResponse(baseResponse);
    }
}
