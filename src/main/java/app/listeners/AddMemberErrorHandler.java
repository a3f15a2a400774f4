/*
 * RxJava error callback for the add-member screen: each Throwable it receives is passed, with the
 * stored activity, to ExtKt.showErrorDialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class AddMemberErrorHandler implements Consumer<Throwable> {
    public final AddMemberActivity activity;

    public AddMemberErrorHandler(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Throwable throwable) {
        ExtKt.showErrorDialog(throwable, activity);
    }
}
