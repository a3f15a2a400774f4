package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.v2s.r1v2.activities.DTHPlansActivity;

/**
 * Shows the given bottom sheet dialog on click. The clicked view is not read, so any view can
 * carry this listener.
 */
public final class DthPlansBottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public DthPlansBottomSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetDialog;
        int defaultIndex = DTHPlansActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        dialog.show();
    }
}
