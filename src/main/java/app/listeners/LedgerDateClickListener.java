/*
 * Opens a date range picker. On confirmation it stores the range in the ledger's fromDate and
 * toDate, shows it in the range label and reloads the ledger.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.v2s.r1v2.activities.LedgerActivity;
import com.v2s.storenetapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Picks the ledger's date range, shows it, and loads the ledger for it.
 */
public final class LedgerDateClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerDateClickListener(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MaterialDatePicker<Pair<Long, Long>> picker = MaterialDatePicker.Builder.dateRangePicker().build();
        picker.addOnPositiveButtonClickListener(range -> {
            // The stored values use MM/dd/yyyy while the label uses dd MMM yyyy; both come from
            // the same millisecond values, formatted in UTC.
            activity.fromDate = format("MM/dd/yyyy", range.first);
            activity.toDate = format("MM/dd/yyyy", range.second);
            ((AppCompatTextView) activity.findViewById(R.id.tvDateRange))
                    .setText(format("dd MMM yyyy", range.first) + " - " + format("dd MMM yyyy", range.second));
            // The dates are assigned before loadLedger runs, so the load uses the new range.
            activity.loadLedger();
        });
        // The picker's own toString serves as its fragment tag.
        picker.show(activity.getSupportFragmentManager(), picker.toString());
    }

    // The picker's selections are UTC midnights.
    private static String format(String pattern, Long millis) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        // Formatting in a zone behind UTC would turn a UTC midnight into the previous day.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(millis));
    }
}
