package app.listeners;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.models.Dmt;

/**
 * Opens the DMT URL for a response, tagged with the gateway id given at construction.
 */
public final class MainDmtCallback implements g.a.l.b {
    public final MainActivity activity;
    public final int gatewayId;

    public MainDmtCallback(MainActivity activity, int gatewayId) {
        this.activity = activity;
        // The gateway id is fixed per instance, so one listener always passes the same gateway.
        this.gatewayId = gatewayId;
    }

    @Override
    public final void a(Object obj) {
        MainActivity mainActivity = this.activity;
        int gateway = this.gatewayId;
        Dmt response = (Dmt) obj;
        int defaultValue = MainActivity.DEFAULT_VALUE;
        h.o.b.d_2.e(mainActivity, "this$0");
        h.o.b.d_2.d(response, "response");
        mainActivity.openDmtUrl(response, h.o.b.d_2.k("DMR Gateway ", Integer.valueOf(gateway)));
    }
}
