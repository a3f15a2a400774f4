package app.listeners;

import com.v2s.r1v2.activities.FundTransferActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the fund transfer screen's progress overlay when one of its requests is subscribed.
 */
public final class MemberSubscribeAction implements Consumer<Object> {
    public final FundTransferActivity activity;

    public MemberSubscribeAction(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        activity.showProgress();
    }
}
