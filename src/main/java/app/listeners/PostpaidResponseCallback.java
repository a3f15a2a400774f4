/*
 * Maps a postpaid BaseResponse onto the activity's status display: status 1 shows the message with
 * code 2, an isAppOut response shows the logout dialog, and any other response shows the message
 * with code 3.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.PostpaidActivity;
import com.v2s.r1v2.models.BaseResponse;

public final class PostpaidResponseCallback implements Consumer<Object> {
    public final PostpaidActivity activity;

    public PostpaidResponseCallback(PostpaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            activity.showStatus(2, baseResponse.getMsg());
        } else if (baseResponse.isAppOut()) {
            activity.showLogoutDialog(baseResponse.isAppOut());
        } else {
            activity.showStatus(3, baseResponse.getMsg());
        }
    }
}
