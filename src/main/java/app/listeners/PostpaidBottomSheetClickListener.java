package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.v2s.r1v2.activities.PostpaidActivity;

/**
 * Shows the given bottom sheet dialog on click. The clicked view is ignored, so any view can carry
 * it.
 */
public final class PostpaidBottomSheetClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetDialog;

    public PostpaidBottomSheetClickListener(BottomSheetDialog bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetDialog;
        int initialState = PostpaidActivity.INITIAL_STATE;
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        dialog.show();
    }
}
