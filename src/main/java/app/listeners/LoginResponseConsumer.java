package app.listeners;

import com.v2s.r1v2.activities.LoginActivity;
import com.v2s.r1v2.models.Domain;

import app.dialogs.AppConstants;
import io.reactivex.functions.Consumer;

/**
 * Takes the domain lookup's answer: stores the company's back-end host and goes on to the login,
 * or shows the server's message.
 */
public final class LoginResponseConsumer implements Consumer<Domain> {
    public final LoginActivity activity;

    public LoginResponseConsumer(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Domain domain) {
        if (domain.getStatus() == 1) {
            AppConstants.setDomain(domain.getDomain());
            activity.performLogin(!AppConstants.getLatitude().isEmpty());
        } else {
            activity.alertDialog(domain.getMsg(), () -> kotlin.Unit.INSTANCE, "Close");
        }
    }
}
