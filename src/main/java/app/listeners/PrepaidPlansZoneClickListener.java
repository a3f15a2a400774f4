/*
 * On click, places the prepaid-plans zone adapter in the bottom sheet's RecyclerView and shows the
 * sheet. Whichever adapter was set last is the one the sheet lists.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.PrepaidPlansActivity;
import com.v2s.storenetapp.R;

public final class PrepaidPlansZoneClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final PrepaidPlansActivity activity;
    public final View view;

    public PrepaidPlansZoneClickListener(View view, PrepaidPlansActivity prepaidPlansActivity, BottomSheetDialog dialog) {
        this.view = view;
        this.activity = prepaidPlansActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The RecyclerView is looked up in the stored sheet content view, not in the clicked view,
        // which this method ignores.
        RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.rvBottomSheet);
        recyclerView.setAdapter(activity.zoneAdapter);
        dialog.show();
    }
}
