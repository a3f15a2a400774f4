package app.listeners;

import com.v2s.r1v2.activities.LoginActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

/**
 * Shows the generic error dialog when the domain lookup or the login fails.
 */
public final class LoginErrorConsumer implements Consumer<Throwable> {
    public final LoginActivity activity;

    public LoginErrorConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable t) {
        ExtKt.showErrorDialog(t, activity);
    }
}
