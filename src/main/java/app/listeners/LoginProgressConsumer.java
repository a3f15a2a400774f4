package app.listeners;

import com.v2s.r1v2.activities.LoginActivity;

import io.reactivex.functions.Consumer;

/**
 * Shows the login screen's progress overlay when a login request is subscribed.
 */
public final class LoginProgressConsumer implements Consumer<Object> {
    public final LoginActivity activity;

    public LoginProgressConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        activity.showProgress();
    }
}
