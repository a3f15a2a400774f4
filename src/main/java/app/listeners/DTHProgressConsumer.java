/*
 * Shows the DTH activity's progress indicator. DTHPayClickListener passes it to doOnSubscribe, and
 * it ignores the subscription argument it is given.
 */
package app.listeners;

import com.v2s.r1v2.activities.DTHActivity;

import io.reactivex.functions.Consumer;

public final class DTHProgressConsumer implements Consumer {
    public final DTHActivity activity;

    public DTHProgressConsumer(DTHActivity dthActivity) {
        this.activity = dthActivity;
    }

    @Override
    public final void accept(Object obj) {
        activity.showProgress();
    }
}
