/*
 * Click handler on the main screen: it first calls ExtKt.resetAllSettings with the activity, then
 * invokes the activity's onDismissCallback, always in that order.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.utils.ExtKt;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ExtKt.resetAllSettings(activity);
        activity.onDismissCallback.invoke();
    }
}
