/*
 * RxJava Consumer that casts the received value to Throwable and hands it, with the
 * ManageMemberActivity, to ExtKt.showErrorDialog.
 */
package app.listeners;

import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.utils.ExtKt;

import io.reactivex.functions.Consumer;

public final class ManageMemberErrorConsumer implements Consumer {

    public final ManageMemberActivity activity;

    public ManageMemberErrorConsumer(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Throwable throwable = (Throwable) obj;
        ExtKt.showErrorDialog(throwable, activity);
    }
}
