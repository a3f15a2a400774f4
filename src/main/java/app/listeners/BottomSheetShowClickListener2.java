/*
 * Click listener that shows the bottom sheet dialog passed in at construction; every click calls
 * show on that same instance, ignoring the clicked view.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class BottomSheetShowClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public BottomSheetShowClickListener2(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        bottomSheetDialog.show();
    }
}
