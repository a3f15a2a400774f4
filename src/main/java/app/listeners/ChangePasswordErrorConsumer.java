/*
 * An Rx error callback for the change-password screen. It casts the incoming object to Throwable
 * and shows it with ExtKt.showErrorDialog on ChangePasswordActivity.
 */
package app.listeners;

import com.v2s.r1v2.activities.ChangePasswordActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class ChangePasswordErrorConsumer implements Consumer {
    public final ChangePasswordActivity activity;

    public ChangePasswordErrorConsumer(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
