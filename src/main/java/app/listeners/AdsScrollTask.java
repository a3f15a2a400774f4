package app.listeners;

import android.os.Handler;

import java.util.TimerTask;

/**
 * Runs the scroll on the handler's thread each time the timer fires.
 */
public final class AdsScrollTask extends TimerTask {
    public final Handler handler;
    public final Runnable runnable;

    public AdsScrollTask(Handler handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void run() {
        handler.post(runnable);
    }
}
