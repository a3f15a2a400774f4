package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.DTHActivity;

/**
 * Resets the DTH selection to empty strings, not null, and then dismisses the activity's dialog.
 */
public final class DTHResetClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public DTHResetClickListener(DTHActivity dTHActivity) {
        this.activity = dTHActivity;
    }

    @Override
    public final void onClick(View view) {
        // clear the selection and close the dialog
        activity.plan = "";
        activity.operator = "";
        activity.rechargeDialog.dismiss();
    }
}
