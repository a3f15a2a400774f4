package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.BBPSReportActivity;

/**
 * Shows the given bottom sheet unchanged; the sheet is built before this listener.
 */
public final class BbpsReportSheetOpener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public BbpsReportSheetOpener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.sheet;
        int i = BBPSReportActivity.INITIAL_CODE;
        dialog.show();
    }
}
