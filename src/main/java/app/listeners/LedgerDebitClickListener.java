/*
 * Sets the ledger screen's filter type to 2 on a tap, then has the screen update its filter tabs
 * from that value.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.LedgerActivity;

public final class LedgerDebitClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerDebitClickListener(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.filterType = 2;
        activity.updateFilterTabs();
    }
}
