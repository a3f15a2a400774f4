/*
 * Shows the prepaid screen's bottom sheet dialog on each click; the same dialog instance, given to
 * the constructor, is reused.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class PrepaidClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public PrepaidClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        bottomSheetDialog.show();
    }
}
