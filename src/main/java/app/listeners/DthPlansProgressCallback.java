package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.DTHPlansActivity;

/**
 * Shows the shared BaseActivity progress indicator for DTHPlansActivity. The received object is
 * not used.
 */
public final class DthPlansProgressCallback implements Consumer<Object> {
    public final DTHPlansActivity activity;

    public DthPlansProgressCallback(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
