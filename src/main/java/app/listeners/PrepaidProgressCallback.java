package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.PrepaidActivity;

/**
 * Shows the shared BaseActivity progress indicator for PrepaidActivity. The received object is
 * not used.
 */
public final class PrepaidProgressCallback implements Consumer<Object> {
    public final PrepaidActivity activity;

    public PrepaidProgressCallback(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
