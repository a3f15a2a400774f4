package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.BBPSReportActivity;
import com.v2s.storenetapp.R;

/**
 * Searches BBPS reports by the consumer number typed into etNumber.
 */
public final class BBPSSearchClickListener implements View.OnClickListener {
    public final BBPSReportActivity activity;

    public BBPSSearchClickListener(BBPSReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BBPSReportActivity bBPSReportActivity = this.activity;
        Intrinsics.checkNotNullParameter(bBPSReportActivity, "this$0");
        // The field text is stored before the length check, so toDate changes even when the search
        // is refused.
        if ((bBPSReportActivity.toDate = String.valueOf(((TextInputEditText) bBPSReportActivity.findViewById(R.id.etNumber)).getText())).length() > 0) {
            ((AutoCompleteTextView) bBPSReportActivity.findViewById(R.id.etStatus)).setText("");
            // The status text and fromDate are cleared before loadReports runs.
            bBPSReportActivity.fromDate = "";
            bBPSReportActivity.loadReports();
            return;
        }
        ((TextInputLayout) bBPSReportActivity.findViewById(R.id.tilNumber)).setError("Enter Consumer Number");
    }
}
