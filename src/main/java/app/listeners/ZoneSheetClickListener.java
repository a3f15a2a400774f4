/*
 * On click, puts the activity's zone adapter into the recycler view inside the stored sheet
 * layout, then shows the bottom sheet.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.PrepaidPlansActivity;
import com.v2s.storenetapp.R;

import app.adapters.BankAdapter;

public final class ZoneSheetClickListener implements View.OnClickListener {
    public final View view;
    public final PrepaidPlansActivity activity;
    public final BottomSheetDialog bottomSheetDialog;
    public ZoneSheetClickListener(View view, PrepaidPlansActivity activity, BottomSheetDialog bottomSheetDialog){
        this.view=view;
        this.activity=activity;
        this.bottomSheetDialog=bottomSheetDialog;
    }

    @Override
    public final void onClick(View clickedView) {
        // The recycler view is looked up in the stored layout view, not the clicked view, and on
        // every click.
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvBottomSheet);
        BankAdapter bankAdapter=activity.zoneAdapter;
        // zoneAdapter must be set before the click; if it is null, the click throws
        // UninitializedPropertyAccessException.
        if (bankAdapter!=null){
            recyclerView.setAdapter(bankAdapter);
            // The adapter is attached before show, so the sheet opens with the zone list already
            // bound.
            bottomSheetDialog.show();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("zoneAdapter");
            throw null;
        }
    }
}
