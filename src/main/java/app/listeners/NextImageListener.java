/*
 * Moves the zoom screen forward one image by bumping the activity's shared position, then
 * refreshing its navigation buttons from that new index.
 */
package app.listeners;

import android.view.View;

import com.github.chrisbanes.photoview.PhotoView;
import com.v2s.r1v2.activities.ZoomImageActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

/**
 * Shows the next image of the zoom screen's list; does nothing at the last one.
 */
public final class NextImageListener implements View.OnClickListener {
    public final ZoomImageActivity activity;

    public NextImageListener(ZoomImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With three images, position 1 passes and loads index 2; position 2 fails, so the index
        // never runs past the list.
        if (activity.position < activity.imageList.size() - 1) {
            PhotoView photoView = (PhotoView) activity.findViewById(R.id.ivZoom);
            ExtKt.loadImage(photoView, activity.imageList.get(++activity.position), false);
            activity.updateNavigationButtons();
        }
    }
}
