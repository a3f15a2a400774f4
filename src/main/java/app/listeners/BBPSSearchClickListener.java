/*
 * Click handler that searches BBPS reports by consumer number: it copies etNumber's text into the
 * activity's toDate field, and when that text is not empty it clears the status field and
 * fromDate, then reloads reports.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.BBPSReportActivity;
import com.v2s.storenetapp.R;

public final class BBPSSearchClickListener implements View.OnClickListener {
    public final BBPSReportActivity activity;

    public BBPSSearchClickListener(BBPSReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // toDate is assigned before the length check, so it is overwritten even when the input is
        // empty.
        if ((activity.toDate = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText())).length() > 0) {
            ((AutoCompleteTextView) activity.findViewById(R.id.etStatus)).setText("");
            activity.fromDate = "";
            activity.loadReports();
            // Only an empty number reaches the tilNumber error below, and no reload happens then.
            return;
        }
        ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Enter Consumer Number");
    }
}
