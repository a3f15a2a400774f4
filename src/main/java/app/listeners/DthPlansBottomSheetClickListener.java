/*
 * Click listener that shows one BottomSheetDialog, fixed at construction, on every click and
 * ignores the clicked view.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;


public final class DthPlansBottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public DthPlansBottomSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        bottomSheetDialog.show();
    }
}
