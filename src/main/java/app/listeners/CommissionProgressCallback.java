package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.CommissionActivity;

/**
 * Shows the shared BaseActivity progress indicator for CommissionActivity. The received object is
 * not used.
 */
public final class CommissionProgressCallback implements Consumer<Object> {
    public final CommissionActivity activity;

    public CommissionProgressCallback(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
