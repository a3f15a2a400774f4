/*
 * On click, asks the login screen's retryHandler to retry; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.LoginActivity;

public final class LoginRetryClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginRetryClickListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.retryHandler.retry();
    }
}
