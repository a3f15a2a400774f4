package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.DTHPlansActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens the bottom sheet it was given when tapped. The sheet is built by the caller and is only
 * shown here, never dismissed.
 */
public final class PlansSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public PlansSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog $bottomSheetDialog = this.bottomSheetDialog;
        int i = DTHPlansActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter($bottomSheetDialog, "$bottomSheetDialog");
        $bottomSheetDialog.show();
    }
}
