/*
 * An Rx error callback for the add-member screen: it casts the received object to Throwable and
 * hands it to ExtKt.showErrorDialog with the AddMemberActivity.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class AddMemberErrorConsumer implements Consumer {
    public final AddMemberActivity activity;

    public AddMemberErrorConsumer(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
