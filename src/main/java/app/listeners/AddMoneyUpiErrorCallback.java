package app.listeners;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.utils.ExtKt;

/**
 * Error handler for AddMoneyUpiActivity that shows the received Throwable in an error dialog.
 */
public final class AddMoneyUpiErrorCallback implements Consumer<Object> {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiErrorCallback(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        AddMoneyUpiActivity addMoneyUpiActivity = this.activity;
        // An argument that is not a Throwable fails this cast, and no dialog is shown.
        Throwable throwable = (Throwable) obj;
        int initialCode = AddMoneyUpiActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(addMoneyUpiActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(throwable, "throwable");
        ExtKt.showErrorDialog(throwable, addMoneyUpiActivity);
    }
}
