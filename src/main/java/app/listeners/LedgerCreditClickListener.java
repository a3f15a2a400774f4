/*
 * Switches the ledger activity's filter on click.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.LedgerActivity;

public final class LedgerCreditClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerCreditClickListener(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void onClick(View view) {
        // filterType is set before updateFilterTabs so that the refresh reads the new value of 3.
        activity.filterType = 3;
        activity.updateFilterTabs();
    }
}
