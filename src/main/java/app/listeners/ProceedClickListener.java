/*
 * Reads the change-password form into the activity, checks it and starts the change request. The
 * request runs on the io scheduler with its result on the main thread. Progress shows on subscribe
 * and hides in doFinally, and success and error go to the change-password result and error
 * consumers. The disposable joins the activity's composite disposable.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.ChangePasswordActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import app.dialogs.AppConstants;
import app.remote.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Checks the change-password fields in order, current, new, then the confirmation, and sends the
 * change when all hold.
 */
public final class ProceedClickListener implements View.OnClickListener {
    public final ChangePasswordActivity activity;

    public ProceedClickListener(ChangePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);
        // Passwords are not trimmed, so spaces count: a new password of a single space passes the
        // empty check.
        activity.oldPassword = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etCurrentPassword)).getText());
        activity.newPassword = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNewPass)).getText());
        String confirm = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etConfPass)).getText());
        // Only the first failing check sets an error; the network is checked last, so with no
        // connection the fields have passed but no request starts.
        if (activity.oldPassword.isEmpty()) {
            ((TextInputLayout) activity.findViewById(R.id.tilCurPass)).setError("Please enter current password");
        } else if (activity.newPassword.isEmpty()) {
            ((TextInputLayout) activity.findViewById(R.id.tilNewPass)).setError("Please enter new password");
        } else if (!confirm.equals(activity.newPassword)) {
            ((TextInputLayout) activity.findViewById(R.id.tilConfPass)).setError("Passwords do not match");
        } else if (ExtKt.isNetworkAvailable(activity, true)) {
            // The current and new passwords go with the username, domain and access token, and the
            // reply format is fixed to json.
            Disposable disposable = ApiClient.INSTANCE.getApiService()
                    .changePassword(activity.oldPassword, activity.newPassword, AppConstants.getUsername(), "json", AppConstants.getDomain(), AppConstants.getAccessToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new ChangePasswordShowProgressConsumer(activity))
                    .doFinally(new ChangePasswordHideProgressAction(activity))
                    .subscribe(new ChangePasswordResultConsumer(activity), new ChangePasswordErrorConsumer(activity));
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
