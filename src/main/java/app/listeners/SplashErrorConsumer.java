/*
 * RxJava consumer that clears the session and logs out from the splash screen for any value it
 * receives.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.SplashActivity;
import com.v2s.r1v2.utils.ExtKt;

public final class SplashErrorConsumer implements Consumer<Object> {
    public final SplashActivity activity;
    public SplashErrorConsumer(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public final void accept(Object o) {
        ExtKt.clearSessionAndLogout(activity);
    }
}
