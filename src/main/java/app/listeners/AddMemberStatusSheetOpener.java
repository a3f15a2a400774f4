package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.AddMemberActivity;

/**
 * Shows the given bottom sheet unchanged; the sheet is built before this listener.
 */
public final class AddMemberStatusSheetOpener implements View.OnClickListener {
    public final BottomSheetDialog sheet;

    public AddMemberStatusSheetOpener(BottomSheetDialog sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view3) {
        Dialog dialog = this.sheet;
        int i = AddMemberActivity.initialCode;
        dialog.show();
    }
}
