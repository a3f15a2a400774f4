/*
 * Shows the BBPS category bottom sheet dialog on each click. The dialog comes in through the
 * constructor and the same instance is reused every time.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BBPSCategoryClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public BBPSCategoryClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        bottomSheetDialog.show();
    }
}
