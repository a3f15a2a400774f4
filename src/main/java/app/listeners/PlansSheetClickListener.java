/*
 * Click listener that shows the plans bottom sheet dialog it was given at construction, ignoring
 * which view was tapped.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class PlansSheetClickListener implements View.OnClickListener {
    /**
     * The same dialog instance is shown on every tap.
     */
    public final BottomSheetDialog bottomSheetDialog;

    public PlansSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        bottomSheetDialog.show();
    }
}
