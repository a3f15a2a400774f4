/*
 * Handles the UPI configuration result for the add-money screen. Status 1 clears the activity's
 * loading flag; any other status shows the response message in a snackbar on the root layout.
 */
package app.listeners;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.models.UpiConfig;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;

public final class AddMoneyUpiConfigConsumer implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiConfigConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        UpiConfig config = (UpiConfig) obj;
        if (config.getStatus() == 1) {
            // Only status 1 clears the flag, so on every other status loading keeps its current
            // value.
            activity.loading = false;
        } else {
            ConstraintLayout layout = (ConstraintLayout) activity.findViewById(R.id.root);
            ExtKt.showSnackbar(layout, config.getMsg());
        }
    }
}
