/*
 * Click handler that calls loadConfig on the main activity each time the view is tapped; the
 * clicked view is unused.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.MainActivity;

public final class MainActivityRefreshClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainActivityRefreshClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.loadConfig();
    }
}
