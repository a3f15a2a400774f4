/*
 * Receives a Dmt response and asks MainActivity to open it, with a title built from the gateway
 * number given at construction.
 */
package app.listeners;

import io.reactivex.functions.Consumer;
import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.models.Dmt;

public final class MainDmtCallback implements Consumer<Object> {
    public final MainActivity activity;
    public final int gatewayId;

    public MainDmtCallback(MainActivity activity, int gatewayId) {
        this.activity = activity;
        this.gatewayId = gatewayId;
    }

    @Override
    public final void accept(Object obj) {
        Dmt response = (Dmt) obj;
        // For gatewayId 2 the title is "DMR Gateway 2".
        activity.openDmtUrl(response, "DMR Gateway " + gatewayId);
    }
}
