package com.v2s.r1v2.listeners;

import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.r1v2.models.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Hands the bank lists and bank details the fund request screen asks for to its handleResponse.
 */
public final class RequestFundResponseConsumer implements Consumer<BaseResponse> {
    public final RequestFundActivity activity;

    public RequestFundResponseConsumer(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse response) {
        activity.handleResponse(response);
    }
}
