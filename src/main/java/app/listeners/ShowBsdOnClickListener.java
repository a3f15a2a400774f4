package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import com.v2s.r1v2.activities.EComReportActivity;

/**
 * Shows the bsdStatus dialog on click. The clicked view is ignored, so any view can carry this
 * listener.
 */
public final class ShowBsdOnClickListener implements View.OnClickListener {
    public final BottomSheetDialog bsdStatus;

    public ShowBsdOnClickListener(BottomSheetDialog bsdStatus) {
        this.bsdStatus = bsdStatus;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bsdStatus;
        int defaultIndex = EComReportActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dialog, "$bsdStatus");
        dialog.show();
    }
}
