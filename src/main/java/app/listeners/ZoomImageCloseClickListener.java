/*
 * Closes the zoom-image screen by finishing its activity on click; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.ZoomImageActivity;

public final class ZoomImageCloseClickListener implements View.OnClickListener {
    public final ZoomImageActivity activity;

    public ZoomImageCloseClickListener(ZoomImageActivity zoomImageActivity) {
        this.activity = zoomImageActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
