/*
 * Date-selection callback for the fund request screen: the picked date is formatted as dd/MM/yyyy,
 * stored in the activity's remark, shown in the date field, and that field's error is cleared.
 */
package app.listeners;

import com.applandeo.materialcalendarview.listeners.OnSelectDateListener;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import java.util.Calendar;
import java.util.List;

public final class RequestFundDatePickHandler implements OnSelectDateListener {
    public final RequestFundActivity activity;

    public RequestFundDatePickHandler(RequestFundActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSelect(List<? extends Calendar> list) {
        // Only the first element is read, so extra picked dates are dropped, and an empty list
        // would throw.
        activity.remark = ExtKt.formatTimestamp(list.get(0).getTimeInMillis(), "dd/MM/yyyy");
        ((TextInputEditText) activity.findViewById(R.id.etDate)).setText(activity.remark);
        ((TextInputLayout) activity.findViewById(R.id.tilDate)).setErrorEnabled(false);
    }
}
