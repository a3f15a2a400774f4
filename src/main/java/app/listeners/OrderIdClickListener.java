/*
 * Click listener that copies the etOrderId text into EComReportActivity.orderId and sets an error
 * on tilOrderId when it is empty.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.storenetapp.R;

public final class OrderIdClickListener implements View.OnClickListener {

    public final EComReportActivity activity;

    public OrderIdClickListener(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.orderId = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etOrderId)).getText());
        // Only the empty case acts; a non-empty id is just stored, and an earlier error on
        // tilOrderId is not cleared here.
        if (activity.orderId.length() == 0) {
            ((TextInputLayout) activity.findViewById(R.id.tilOrderId)).setError("Enter Order Id");
        }
    }
}
