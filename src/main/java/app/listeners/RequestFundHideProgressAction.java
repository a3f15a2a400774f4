/*
 * Hides the request-fund screen's progress indicator when run; it takes no input and has no other
 * effect.
 */
package app.listeners;

import com.v2s.r1v2.activities.RequestFundActivity;

import io.reactivex.functions.Action;

public final class RequestFundHideProgressAction implements Action {
    public final RequestFundActivity activity;

    public RequestFundHideProgressAction(RequestFundActivity requestFundActivity) {
        this.activity = requestFundActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
