package app.listeners;

import com.v2s.r1v2.activities.LoginActivity;

import io.reactivex.functions.Action;

/**
 * Hides the login screen's progress overlay when a login request ends.
 */
public final class LoginHideProgressAction implements Action {
    public final LoginActivity activity;

    public LoginHideProgressAction(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
