/*
 * On a status-1 response, parses dataList into Ledger entries, stores them all, fills the debit
 * list with entries whose credit is 0 and the credit list with entries whose debit is 0, adds
 * every entry to visibleLedgers and calls refreshList; otherwise it shows the logout dialog
 * according to isAppOut, empties the lists and refreshes.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.LedgerActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.models.Ledger;

import java.util.ArrayList;

public final class LedgerResponseCallback implements Consumer<Object> {
    public final LedgerActivity activity;

    public LedgerResponseCallback(LedgerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList<Ledger> bean = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new LedgerListTypeToken().getType());
            activity.allLedgers.clear();
            activity.allLedgers.addAll(bean);
            activity.debitLedgers.clear();
            ArrayList debitLedgers = activity.debitLedgers;
            // entries without a credit amount
            ArrayList noCredit = new ArrayList();
            for (Object item : bean) {
                // The match is on exactly 0.0: debit 50 with credit 0 counts as debit, both 0
                // lands in both lists, and both non-zero lands in neither.
                if (((Ledger) item).getCredit() == 0.0d) {
                    noCredit.add(item);
                }
            }
            debitLedgers.addAll(noCredit);
            activity.creditLedgers.clear();
            ArrayList creditLedgers = activity.creditLedgers;
            // entries without a debit amount
            ArrayList noDebit = new ArrayList();
            for (Object item : bean) {
                if (((Ledger) item).getDebit() == 0.0d) {
                    noDebit.add(item);
                }
            }
            creditLedgers.addAll(noDebit);
            // visibleLedgers is appended to without being cleared here.
            activity.visibleLedgers.addAll(bean);
            activity.refreshList();
            return;
        }
        activity.showLogoutDialog(baseResponse.isAppOut());
        // This path clears the all, debit and credit lists but leaves visibleLedgers as it was.
        activity.allLedgers.clear();
        activity.debitLedgers.clear();
        activity.creditLedgers.clear();
        activity.refreshList();
    }
}
