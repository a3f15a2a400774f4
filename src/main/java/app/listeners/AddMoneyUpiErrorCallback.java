/*
 * RxJava error consumer for AddMoneyUpiActivity that casts each received object to Throwable and
 * passes it, with the activity, to ExtKt.showErrorDialog.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.utils.ExtKt;

public final class AddMoneyUpiErrorCallback implements Consumer<Object> {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiErrorCallback(AddMoneyUpiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
