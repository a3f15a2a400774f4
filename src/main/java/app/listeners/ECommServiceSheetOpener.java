/*
 * Opens the stored bottom-sheet dialog on click; the clicked view itself is ignored.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ECommServiceSheetOpener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public ECommServiceSheetOpener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
    }
}
