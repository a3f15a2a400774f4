package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

/**
 * Takes the status picked in the sheet (the row's tag is its position) and loads the recharges
 * of that status.
 */
public final class StatusItemClickListener implements View.OnClickListener {
    public final RechargeHistoryActivity activity;
    public final BottomSheetDialog sheet;

    public StatusItemClickListener(RechargeHistoryActivity activity, BottomSheetDialog sheet) {
        this.activity = activity;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        activity.status = ExtKt.getTRANSACTION_STATUSES().get((Integer) view.getTag());
        ((AutoCompleteTextView) activity.findViewById(R.id.etStatus)).setText(activity.status);
        sheet.dismiss();
        activity.loadHistoryByStatus();
    }
}
