package app.listeners;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.utils.ExtKt;

/**
 * Error handler for AddMoneyUpiActivity that shows the received Throwable in an error dialog.
 */
public final class AddMoneyUpiErrorCallback implements g.a.l.b {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiErrorCallback(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        AddMoneyUpiActivity addMoneyUpiActivity = this.activity;
        // An argument that is not a Throwable fails this cast, and no dialog is shown.
        Throwable throwable = (Throwable) obj;
        int initialCode = AddMoneyUpiActivity.INITIAL_CODE;
        h.o.b.d_2.e(addMoneyUpiActivity, "this$0");
        h.o.b.d_2.d(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, addMoneyUpiActivity);
    }
}
