package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.LedgerActivity;

public final class LedgerFilterClickListener implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerFilterClickListener(LedgerActivity ledgerActivity) {
        this.activity = ledgerActivity;
    }

    @Override
    public final void onClick(View view) {
        LedgerActivity ledgerActivity = this.activity;
        // Filter type 3 is set before the tabs are updated, so the tabs redraw with this choice.
        ledgerActivity.filterType = 3;
        ledgerActivity.updateFilterTabs();
    }
}
