package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.storenetapp.R;

/**
 * Reads the order id into the activity on click.
 */
public final class OrderIdClickListener implements View.OnClickListener {

    public final EComReportActivity activity;

    public OrderIdClickListener(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EComReportActivity eComReportActivity = this.activity;
        int i = EComReportActivity.DEFAULT_INDEX;
        // Stored even when empty; an empty id only marks the field with an error.
        eComReportActivity.orderId = String.valueOf(((TextInputEditText) eComReportActivity.findViewById(R.id.etOrderId)).getText());
        if (eComReportActivity.orderId.length() == 0) {
            ((TextInputLayout) eComReportActivity.findViewById(R.id.tilOrderId)).setError("Enter Order Id");
        }
    }
}
