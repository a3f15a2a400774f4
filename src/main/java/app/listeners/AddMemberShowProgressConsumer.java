/*
 * Shows the add-member screen's progress indicator whenever this receives a value; the value
 * itself is never read.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMemberActivity;

import io.reactivex.functions.Consumer;

public final class AddMemberShowProgressConsumer implements Consumer {
    public final AddMemberActivity activity;

    public AddMemberShowProgressConsumer(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
