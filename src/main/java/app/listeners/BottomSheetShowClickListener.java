/*
 * Shows a bottom sheet dialog on each click. It holds no state other than the dialog given to its
 * constructor.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public BottomSheetShowClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        bottomSheetDialog.show();
    }
}
