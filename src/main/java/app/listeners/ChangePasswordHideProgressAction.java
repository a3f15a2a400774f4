/*
 * Hides the change-password screen's progress indicator when run; it takes no input and has no
 * other effect.
 */
package app.listeners;

import com.v2s.r1v2.activities.ChangePasswordActivity;

import io.reactivex.functions.Action;

public final class ChangePasswordHideProgressAction implements Action {
    public final ChangePasswordActivity activity;

    public ChangePasswordHideProgressAction(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
