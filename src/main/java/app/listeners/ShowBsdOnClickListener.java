/*
 * Click listener that shows the bsdStatus bottom sheet, fixed at construction, on every click and
 * ignores the clicked view.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import android.view.View;


public final class ShowBsdOnClickListener implements View.OnClickListener {
    public final BottomSheetDialog bsdStatus;

    public ShowBsdOnClickListener(BottomSheetDialog bsdStatus) {
        this.bsdStatus = bsdStatus;
    }

    @Override
    public final void onClick(View view) {
        bsdStatus.show();
    }
}
