/*
 * Moves the zoom-image screen back one image when the current position is above zero, then updates
 * the navigation buttons. At position 0 a click does nothing.
 */
package app.listeners;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.v2s.r1v2.activities.ZoomImageActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

public final class ZoomImagePrevClickListener implements View.OnClickListener {
    public final ZoomImageActivity activity;

    public ZoomImagePrevClickListener(ZoomImageActivity zoomImageActivity) {
        this.activity = zoomImageActivity;
    }

    @Override
    public final void onClick(View view) {
        // Because the decrement is prefix, position 2 becomes 1 before the lookup, so
        // imageList.get(1) is loaded and position stays at 1.
        if (activity.position > 0) {
            PhotoView photoView = (PhotoView) activity.findViewById(R.id.ivZoom);
            // step back to the previous image and show it
            ExtKt.loadImage(photoView, activity.imageList.get(--activity.position), false);
            activity.updateNavigationButtons();
        }
    }
}
