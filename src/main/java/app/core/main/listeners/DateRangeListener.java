/*
 * Turns the date range picked in the material picker into dd/MM/yyyy strings. It stores them as
 * the report screen's from and to dates and shows them in its date field, joined by " - ".
 */
package app.core.main.listeners;

import android.widget.EditText;

import androidx.core.util.Pair;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;
import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.storenetapp.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Takes the e-commerce report's picked date range and shows it in the date field.
 */
public final class DateRangeListener implements MaterialPickerOnPositiveButtonClickListener<Pair<Long, Long>> {
    public final EComReportActivity activity;

    public DateRangeListener(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositiveButtonClick(Pair<Long, Long> range) {
        // The picker's selections are UTC midnights.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());
        // Formatting in UTC keeps the picked day; in a zone west of UTC, a UTC midnight instant
        // would print as the day before.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        activity.fromDate = format.format(new Date(range.first));
        activity.toDate = format.format(new Date(range.second));
        ((EditText) activity.findViewById(R.id.etDate)).setText(activity.fromDate + " - " + activity.toDate);
    }
}
