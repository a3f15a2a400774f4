package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.ManageMemberActivity;

/**
 * Shows the shared BaseActivity progress indicator for ManageMemberActivity. The received object
 * is not used.
 */
public final class ManageMemberProgressCallback implements Consumer<Object> {
    public final ManageMemberActivity activity;

    public ManageMemberProgressCallback(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
