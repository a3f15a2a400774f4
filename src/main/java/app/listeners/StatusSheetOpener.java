/*
 * Click listener that keeps one BottomSheetDialog from construction and shows it each time the
 * view is clicked.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class StatusSheetOpener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public StatusSheetOpener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.show();
    }
}
