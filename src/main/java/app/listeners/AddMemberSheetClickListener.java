/*
 * Click listener that opens the bottom sheet dialog it was built with each time its view is
 * tapped; the tapped view itself is ignored.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;


public final class AddMemberSheetClickListener implements View.OnClickListener {
    /**
     * Held from construction on, so the same sheet is shown again on every tap.
     */
    public final BottomSheetDialog bottomSheetDialog;

    public AddMemberSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        bottomSheetDialog.show();
    }
}
