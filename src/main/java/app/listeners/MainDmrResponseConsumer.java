/*
 * Passes a DMT response to MainActivity.openDmtUrl with a label built from the gateway index; for
 * example, index 2 gives "DMR Gateway 2".
 */
package app.listeners;

import com.v2s.r1v2.activities.MainActivity;
import com.v2s.r1v2.models.Dmt;

import io.reactivex.functions.Consumer;

public final class MainDmrResponseConsumer implements Consumer {
    public final MainActivity activity;
    public final int gatewayIndex;

    public MainDmrResponseConsumer(MainActivity mainActivity, int gatewayIndex) {
        this.activity = mainActivity;
        // The index is fixed when the consumer is created, so each gateway's request needs its own
        // instance.
        this.gatewayIndex = gatewayIndex;
    }

    @Override
    public final void accept(Object obj) {
        Dmt dmt = (Dmt) obj;
        activity.openDmtUrl(dmt, "DMR Gateway " + gatewayIndex);
    }
}
