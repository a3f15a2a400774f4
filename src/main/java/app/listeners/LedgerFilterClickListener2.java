package app.listeners;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.v2s.r1v2.activities.LedgerActivity;

/**
 * Switches the ledger filter to type 2.
 */
public final class LedgerFilterClickListener2 implements View.OnClickListener {
    public final LedgerActivity activity;

    public LedgerFilterClickListener2(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LedgerActivity ledgerActivity = this.activity;
        int defaultIndex = LedgerActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(ledgerActivity, "this$0");
        // filterType is set before updateFilterTabs, so that call runs with the new value.
        ledgerActivity.filterType = 2;
        ledgerActivity.updateFilterTabs();
    }
}
