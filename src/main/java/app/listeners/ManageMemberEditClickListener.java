/*
 * Edit action inside a member's bottom sheet: it opens the add-member screen with the selected
 * MemberReport attached, then dismisses the sheet.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.models.MemberReport;

public final class ManageMemberEditClickListener implements View.OnClickListener {
    public final ManageMemberActivity activity;
    public final MemberReport memberReport;
    public final BottomSheetDialog bottomSheetDialog;

    public ManageMemberEditClickListener(ManageMemberActivity activity,
                                         MemberReport memberReport,
                                         BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View v) {
        // The report is sent as an extra keyed by the MemberReport class name, the key the
        // receiving screen must read it with, and the result returns to this activity's
        // onActivityResult under request code 101.
        activity.startActivityForResult(new Intent(activity, AddMemberActivity.class)
                .putExtra(MemberReport.class.getName(), memberReport), 101);
        // The sheet is closed after the launch call, so it is not left open behind the new screen.
        bottomSheetDialog.dismiss();
    }
}
