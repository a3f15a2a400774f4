/*
 * A click handler that, when the network check passes, calls checkMemberBalance with the member's
 * mobile number and the stored username, password, domain and access token. The call runs on the
 * io scheduler and delivers on the main thread. Progress is shown on subscribe and hidden in
 * doFinally, so it ends after either success or error.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.models.MemberReport;
import com.v2s.r1v2.utils.ExtKt;

import app.dialogs.AppConstants;
import app.remote.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Handles a click in the member bottom sheet: sends a request with the member's mobile number, then dismisses the sheet.
 */
public final class MemberBalanceClickListener implements View.OnClickListener {

    private final BottomSheetDialog bottomSheetDialog;
    private final ManageMemberActivity manageMemberActivity;
    private final MemberReport memberReport;

    public MemberBalanceClickListener(ManageMemberActivity manageMemberActivity, MemberReport memberReport, BottomSheetDialog bottomSheetDialog) {
        this.manageMemberActivity = manageMemberActivity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        String mobile = memberReport.getMobile();
        if (ExtKt.isNetworkAvailable(manageMemberActivity, true)) {
            // The "json" argument is passed as is; successful results go to MemberReportConsumer
            // and errors to ManageMemberErrorConsumer, both on the main thread.
            Disposable disposable = ApiClient.INSTANCE.getApiService().checkMemberBalance(mobile, AppConstants.getUsername(), AppConstants.getPassword(), "json", AppConstants.getDomain(), AppConstants.getAccessToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new ManageMemberProgressCallback(manageMemberActivity))
                    .doFinally(new ProgressHideRunnable(manageMemberActivity))
                    .subscribe(new MemberReportConsumer(manageMemberActivity), new ManageMemberErrorConsumer(manageMemberActivity));
            // The request is added to the activity's composite disposable so it can be disposed
            // together with the activity's other subscriptions.
            manageMemberActivity.getCompositeDisposable().add(disposable);
        }
        // This runs whether or not the network check passed, so the sheet closes even when no
        // request is sent.
        bottomSheetDialog.dismiss();
    }
}
