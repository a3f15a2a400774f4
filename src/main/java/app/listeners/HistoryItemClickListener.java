/*
 * Fills the recharge details sheet from the tapped row's history item, wires the sheet's complaint
 * button to that item, and shows the sheet.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.models.RechargeHistory;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

/**
 * Opens the details sheet of the tapped recharge (the row's tag is its position), with its
 * complaint button.
 */
public final class HistoryItemClickListener implements View.OnClickListener {
    public final RechargeHistoryActivity activity;

    public HistoryItemClickListener(RechargeHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tag must be an Integer index into historyList; a null tag fails on unboxing.
        RechargeHistory item = activity.historyList.get((Integer) view.getTag());
        View details = activity.layoutDetails;
        ((AppCompatTextView) details.findViewById(R.id.tvDetails)).setText(
                "Order " + item.getOrderID() + "\nNumber " + item.getMobile() + "\nOperator " + item.getOperatorName()
                        + "\nAmount " + item.getAmount() + "\nStatus " + item.getStatus() + "\nDate " + item.getDate()
                        + "\nTransaction " + item.getTransactionId());
        MaterialButton complain = details.findViewById(R.id.btnComplain);
        // A new listener is set on each tap and replaces the previous one, so the complaint always
        // refers to the item now shown.
        complain.setOnClickListener(new ComplainClickListener(activity, item));
        ExtKt.show(complain);
        // On each open the button is shown and the progress bar and message are hidden, whatever
        // state the sheet was left in.
        ExtKt.hide(details.findViewById(R.id.progressBar));
        ExtKt.hide(details.findViewById(R.id.tvMsg));
        activity.bsdTD.show();
    }
}
