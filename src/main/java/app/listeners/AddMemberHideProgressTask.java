/*
 * An RxJava Action that holds one add-member activity and calls its hideProgress each time it
 * runs, so the same task can serve several streams.
 */
package app.listeners;

import com.v2s.r1v2.activities.AddMemberActivity;

import io.reactivex.functions.Action;

/**
 * Hides progress on Add member activity
 */
public final class AddMemberHideProgressTask implements Action {

    private final AddMemberActivity activity;

    public AddMemberHideProgressTask(AddMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.hideProgress();
    }
}
