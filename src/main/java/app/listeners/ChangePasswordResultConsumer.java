/*
 * Turns a change-password response into user feedback. Status 1 saves the new password and shows a
 * success alert with an OK button. A failure flagged app-out goes straight to the logout dialog
 * and returns. Any other failure shows an error alert with an Edit button. Both alerts get a
 * PasswordDialogListener built with the outcome.
 */
package app.listeners;

import app.dialogs.AppConstants;
import com.v2s.r1v2.activities.ChangePasswordActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;

public final class ChangePasswordResultConsumer implements Consumer {
    public final ChangePasswordActivity activity;

    public ChangePasswordResultConsumer(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        boolean isChanged;
        if (response.getStatus() == 1) {
            isChanged = true;
        } else {
            isChanged = false;
        }
        if (isChanged) {
            // The saved value comes from the activity's newPassword field, so that field must hold
            // the submitted password before this runs.
            AppConstants.setPassword(activity.newPassword);
        } else if (response.isAppOut()) {
            // A session that is no longer valid goes to the logout dialog.
            activity.showLogoutDialog(true);
            return;
        }
        String message = activity.getString(isChanged ? R.string.msg_password_changed : R.string.error_msg_password_change);
        PasswordDialogListener listener = new PasswordDialogListener(isChanged, activity);
        String buttonText;
        if (isChanged) {
            buttonText = "OK";
        } else {
            buttonText = "Edit";
        }
        activity.alertDialog(message, listener, buttonText);
    }
}
