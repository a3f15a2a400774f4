/*
 * Click handler on the ledger screen: it sets the activity's filterType to 1 and only then calls
 * updateFilterTabs, so that call sees the new value.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.LedgerActivity;

public final class LedgerRefreshClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerRefreshClickListener(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.filterType = 1;
        activity.updateFilterTabs();
    }
}
