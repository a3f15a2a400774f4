/*
 * Shows the stored bottom-sheet dialog when clicked, whichever view triggered the click.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class EComReportShowDialogClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public EComReportShowDialogClickListener(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
    }
}
