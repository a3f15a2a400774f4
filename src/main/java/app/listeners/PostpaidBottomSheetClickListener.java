package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.v2s.r1v2.activities.PostpaidActivity;

/**
 * Shows the given bottom sheet dialog on click. The clicked view is ignored, so any view can carry
 * it.
 */
public final class PostpaidBottomSheetClickListener implements View.OnClickListener {
    public final f.h.a.b.g.d_2 bottomSheetDialog;

    public PostpaidBottomSheetClickListener(f.h.a.b.g.d_2 bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetDialog;
        int initialState = PostpaidActivity.INITIAL_STATE;
        h.o.b.d_2.e(dialog, "$bottomSheetDialog");
        dialog.show();
    }
}
