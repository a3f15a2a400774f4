/*
 * Click listener that opens the gender bottom sheet given at construction; every click calls show
 * on that same dialog instance, so it is reused rather than rebuilt.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class AddMemberGenderClickListener implements View.OnClickListener {
    public final BottomSheetDialog bottomSheetGender;

    public AddMemberGenderClickListener(BottomSheetDialog bottomSheetGender) {
        this.bottomSheetGender = bottomSheetGender;
    }

    @Override
    public final void onClick(View v) {
        bottomSheetGender.show();
    }
}
