package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.storenetapp.R;

/**
 * Searches the recharge history for the order id or number typed in the number field; an empty
 * field gets its error instead.
 */
public final class NumberClearClickListener implements View.OnClickListener {
    public final RechargeHistoryActivity activity;

    public NumberClearClickListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.number = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText()).trim();
        if (activity.number.isEmpty()) {
            ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter order id or number");
        } else {
            activity.loadHistoryByNumber();
        }
    }
}
