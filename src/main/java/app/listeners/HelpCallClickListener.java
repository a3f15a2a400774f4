/*
 * Forwards each click to HelpActivity.checkPermissionForCall; the listener has no logic of its
 * own.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.HelpActivity;

public final class HelpCallClickListener implements View.OnClickListener {
    public final HelpActivity activity;

    public HelpCallClickListener(HelpActivity helpActivity) {
        this.activity = helpActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.checkPermissionForCall();
    }
}
