/*
 * Fills the fund report details sheet with the tapped row's request fields, then shows it.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.v2s.r1v2.activities.FundReportActivity;
import com.v2s.r1v2.models.FundReport;
import com.v2s.storenetapp.R;

/**
 * Opens the details sheet of the tapped fund request; the row's tag is its position.
 */
public final class FundReportItemClickListener implements View.OnClickListener {
    public final FundReportActivity activity;

    public FundReportItemClickListener(FundReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The row's tag must be an Integer index into reportList; a tag of another type fails the
        // cast, and a null tag fails on unboxing.
        FundReport report = activity.reportList.get((Integer) view.getTag());
        ((AppCompatTextView) activity.view.findViewById(R.id.tvDetails)).setText(
                "Request " + report.getRequestId() + "\nAmount " + report.getAmount() + "\nMode " + report.getPaymentMode()
                        + "\nBank " + report.getBankName() + "\nDate " + report.getDate() + "\nStatus " + report.getStatus()
                        + "\nRemark " + report.getRemark());
        // The text is set before the sheet is shown, so the sheet opens with this row's details.
        activity.bsdFR.show();
    }
}
