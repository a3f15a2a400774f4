package app.listeners;

import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.utils.ExtKt;

/**
 * Error handler for AddMemberActivity that shows the received Throwable in an error dialog.
 */
public final class AddMemberErrorCallback implements g.a.l.b {
    public final AddMemberActivity activity;

    public AddMemberErrorCallback(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Object obj) {
        AddMemberActivity addMemberActivity = this.activity;
        // This cast rejects anything that is not a Throwable before the dialog is shown.
        Throwable throwable = (Throwable) obj;
        int initialCode = AddMemberActivity.initialCode;
        h.o.b.d_2.e(addMemberActivity, "this$0");
        h.o.b.d_2.d(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, addMemberActivity);
    }
}
