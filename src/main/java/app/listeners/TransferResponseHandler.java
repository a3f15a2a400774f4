package app.listeners;

import android.app.Activity;

import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.models.BaseResponse;

import io.reactivex.functions.Consumer;

/**
 * Shows the transfer's result; a done transfer closes the screen as done once its message is
 * closed, so the member list that opened it reloads.
 */
public final class TransferResponseHandler implements Consumer<BaseResponse> {
    public final FundTransferActivity activity;

    public TransferResponseHandler(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse response) {
        if (response.getStatus() == 1) {
            activity.setResult(Activity.RESULT_OK);
            activity.alertDialog(response.getMsg(), () -> {
                activity.finish();
                return kotlin.Unit.INSTANCE;
            }, "OK");
        } else if (response.isAppOut()) {
            activity.showLogoutDialog(true);
        } else {
            activity.alertDialog(response.getMsg(), () -> kotlin.Unit.INSTANCE, "Close");
        }
    }
}
