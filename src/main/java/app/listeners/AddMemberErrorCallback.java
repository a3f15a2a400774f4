/*
 * RxJava error consumer for AddMemberActivity that casts each received object to Throwable and
 * shows it through ExtKt.showErrorDialog.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.utils.ExtKt;

public final class AddMemberErrorCallback implements Consumer<Object> {
    public final AddMemberActivity activity;

    public AddMemberErrorCallback(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        // A value that is not a Throwable fails this cast.
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
