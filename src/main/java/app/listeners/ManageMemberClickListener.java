/*
 * Click handler on the member management screen that runs the activity's searchMembers on every
 * tap, ignoring the clicked view.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.ManageMemberActivity;

public final class ManageMemberClickListener implements View.OnClickListener {
    public final ManageMemberActivity activity;

    public ManageMemberClickListener(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchMembers();
    }
}
