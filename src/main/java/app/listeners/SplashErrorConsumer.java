package app.listeners;

import com.v2s.r1v2.activities.SplashActivity;
import com.v2s.r1v2.utils.ExtKt;

/**
 * On any error delivered to it, clears the stored session and logs the user out.
 */
public final class SplashErrorConsumer implements g.a.l.b {
    public final SplashActivity activity;
    public SplashErrorConsumer(SplashActivity activity){
        this.activity=activity;
    }

    @Override
    public final void a(Object o) {
        SplashActivity it= activity;
        int i=SplashActivity.DEFAULT_INDEX;
        h.o.b.d_2.e(it, "this$0");
        ExtKt.clearSessionAndLogout(it);
    }
}
