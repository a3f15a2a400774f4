package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.v2s.r1v2.activities.DTHActivity;
import com.v2s.storenetapp.R;

/**
 * Resets the DTH selection to empty strings, not null, and then dismisses the activity's dialog.
 */
public final class DTHResetClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public DTHResetClickListener(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // clear the selection, its field and the plan links, so Proceed asks for the operator
        // again, and close the dialog
        activity.plan = "";
        activity.operator = "";
        ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).setText("");
        activity.updatePlanVisibility();
        activity.rechargeDialog.dismiss();
    }
}
