/*
 * Handles the login reply. A refused login shows its message with a Close button and stores
 * nothing. An accepted one saves the credentials and session values in AppConstants and the
 * profile values in preferences, then replaces the login screen with MainActivity.
 */
package app.listeners;

import android.content.Intent;

import com.v2s.r1v2.activities.LoginActivity;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.models.Login;

import app.dialogs.AppConstants;
import io.reactivex.functions.Consumer;

/**
 * Stores the session a login opens and moves on to the dashboard, or shows why the login was
 * refused.
 */
public final class LoginSuccessConsumer implements Consumer<Login> {
    public final LoginActivity activity;

    public LoginSuccessConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Login login) {
        // Any status other than 1 counts as a refusal, and the return stops before anything is
        // saved.
        if (login.getStatus() != 1) {
            activity.alertDialog(login.getMsg(), () -> kotlin.Unit.INSTANCE, "Close");
            return;
        }
        // The username, password and device id come from the activity's own fields, not from the
        // reply.
        AppConstants.setUsername(activity.username);
        AppConstants.setPassword(activity.password);
        AppConstants.setDeviceId(activity.deviceId);
        AppConstants.setAccessToken(login.getAccessToken());
        AppConstants.setMemberId(login.getMemberId());
        AppConstants.setAgentCode(login.getAgentCode());
        AppConstants.setApiKey(login.getApiKey());
        AppConstants.setCompany(login.getCompany());
        AppConstants.setCompanyEmail(login.getCompanyEmail());
        AppConstants.setCompanyMobile(login.getCompanyMobile());
        AppConstants.setCompanyFullAddress(login.getCompanyAddress());
        // apply() writes the preferences to disk asynchronously, but the edited values can be read
        // from memory at once.
        AppConstants.getPrefs().edit()
                .putString("NAME", login.getName())
                .putString("MOBILE", login.getMobile())
                .putString("LOGO", login.getLogo())
                .putBoolean("is_user_login_to_classified", true)
                .apply();
        // Everything is saved before MainActivity starts, and finishing the login screen keeps it
        // off the back stack.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
