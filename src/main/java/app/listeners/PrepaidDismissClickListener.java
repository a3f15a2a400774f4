/*
 * Closes the prepaid activity's dialog after clearing its stored number and amount. The operator
 * and the on-screen fields are left as they are.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import com.v2s.r1v2.activities.PrepaidActivity;

import kotlin.jvm.internal.Intrinsics;

public final class PrepaidDismissClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidDismissClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.number = "";
        activity.amount = "";
        AppCompatDialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            // An unset dialog raises UninitializedPropertyAccessException, after number and amount
            // have already been cleared.
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
