/*
 * Click listener that opens EComReportActivity's date picker on every click; the clicked view is
 * not used.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.EComReportActivity;

public final class EComReportRefreshClickListener implements View.OnClickListener {
    public final EComReportActivity activity;

    public EComReportRefreshClickListener(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showDatePicker();
    }
}
