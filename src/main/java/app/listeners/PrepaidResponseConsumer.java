/*
 * RxJava Consumer that maps a BaseResponse onto PrepaidActivity: status 1 shows state 2 with the
 * message, an app-out flag shows the logout dialog, anything else shows state 3.
 */
package app.listeners;

import com.v2s.r1v2.activities.PrepaidActivity;
import com.v2s.r1v2.models.BaseResponse;

import io.reactivex.functions.Consumer;

public final class PrepaidResponseConsumer implements Consumer {

    public final PrepaidActivity activity;

    public PrepaidResponseConsumer(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;

        if (baseResponse.getStatus() == 1) {
            activity.showState(2, baseResponse.getMsg());
        } else if (baseResponse.isAppOut()) {
            activity.showLogoutDialog(baseResponse.isAppOut());
        } else {
            activity.showState(3, baseResponse.getMsg());
        }
    }
}
