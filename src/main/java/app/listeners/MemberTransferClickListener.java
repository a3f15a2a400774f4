/*
 * On a tap, opens the fund transfer screen for the stored member, passing it as an extra keyed by
 * the MemberReport class name, and dismisses the given bottom sheet.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;


import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.models.MemberReport;


public final class MemberTransferClickListener implements View.OnClickListener {
    public final ManageMemberActivity activity;
    public final MemberReport memberReport;
    public final BottomSheetDialog bottomSheetDialog;

    public MemberTransferClickListener(ManageMemberActivity activity, MemberReport memberReport, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        // The fund transfer screen's result comes back to the manage-member screen's
        // onActivityResult under request code 101; the sheet is closed only after the launch is
        // started.
        activity.startActivityForResult(new Intent(activity, FundTransferActivity.class).putExtra(MemberReport.class.getName(), memberReport), 101);
        bottomSheetDialog.dismiss();
    }
}
