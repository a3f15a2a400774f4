package com.v2s.r1v2.listeners;

import android.content.Intent;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.activities.SplashActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

/**
 * Takes the validity check of a stored session: a valid app goes on to the dashboard, any other
 * answer clears the session and logs out.
 */
public final class SplashSuccessConsumer implements Consumer<BaseResponse> {
    public final SplashActivity activity;

    public SplashSuccessConsumer(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse response) {
        if (response.getStatus() == 1) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        } else {
            ExtKt.clearSessionAndLogout(activity);
        }
    }
}
