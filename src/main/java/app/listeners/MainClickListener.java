/*
 * Each click invokes the activity's onDismissCallback, read at click time, so whatever the field
 * holds then is what runs.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDismissCallback.invoke();
    }
}
