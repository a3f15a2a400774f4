package app.core.main.listeners;

import android.view.View;

import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.models.EComReport;

/**
 * Shows the details of the tapped e-commerce order; the row's tag is its position, and the row's
 * context is the report screen.
 */
public final class ReportItemClickListener implements View.OnClickListener {
    public static final ReportItemClickListener INSTANCE = new ReportItemClickListener();

    @Override
    public final void onClick(View view) {
        EComReportActivity activity = (EComReportActivity) view.getContext();
        EComReport report = activity.reports.get((Integer) view.getTag());
        activity.alertDialog("Order " + report.getOrderId() + "\nService " + report.getServiceName() + "\nOperator "
                + report.getOperatorName() + "\nAmount " + report.getAmount() + "\nStatus " + report.getStatus()
                + "\nDate " + report.getDate(), () -> kotlin.Unit.INSTANCE, "Close");
    }
}
