package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.v2s.r1v2.activities.DTHPlansActivity;

/**
 * Shows the given bottom sheet dialog on click. The clicked view is not read, so any view can
 * carry this listener.
 */
public final class DthPlansBottomSheetClickListener implements View.OnClickListener {
    public final f.h.a.b.g.d_2 bottomSheetDialog;

    public DthPlansBottomSheetClickListener(f.h.a.b.g.d_2 bottomSheetDialog) {
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bottomSheetDialog;
        int defaultIndex = DTHPlansActivity.DEFAULT_INDEX;
        h.o.b.d_2.e(dialog, "$bottomSheetDialog");
        dialog.show();
    }
}
