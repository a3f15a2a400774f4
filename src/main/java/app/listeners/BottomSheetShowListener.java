/*
 * Shows the bottom sheet it was built with on every click, whichever view was clicked.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.app.Dialog;
import android.view.View;

import com.v2s.r1v2.activities.LoginActivity;

public final class BottomSheetShowListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheet;
    public BottomSheetShowListener(BottomSheetDialog bottomSheet){
        this.bottomSheet=bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        bottomSheet.show();
    }
}
