package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * Opens the given bottom sheet on click; the clicked view is not used.
 */
public final class ECommServiceClickListener2 implements View.OnClickListener {
    public final BottomSheetDialog dialog;

    public ECommServiceClickListener2(BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.show();
    }
}
