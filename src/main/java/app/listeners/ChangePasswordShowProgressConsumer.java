/*
 * Shows the change-password screen's progress indicator whenever this receives a value; the value
 * itself is never read.
 */
package app.listeners;

import com.v2s.r1v2.activities.ChangePasswordActivity;

import io.reactivex.functions.Consumer;

public final class ChangePasswordShowProgressConsumer implements Consumer {
    public final ChangePasswordActivity activity;

    public ChangePasswordShowProgressConsumer(ChangePasswordActivity changePasswordActivity) {
        this.activity = changePasswordActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
