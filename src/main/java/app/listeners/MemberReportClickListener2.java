package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.models.MemberReport;

import kotlin.jvm.internal.Intrinsics;

/**
 * Transfer action in a member's bottom sheet. It opens the fund-transfer screen for that member
 * and closes the sheet.
 */
public final class MemberReportClickListener2 implements View.OnClickListener {
    public final ManageMemberActivity activity;
    public final MemberReport memberReport;
    public final BottomSheetDialog bottomSheetDialog;

    public MemberReportClickListener2(ManageMemberActivity activity, MemberReport memberReport, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.memberReport = memberReport;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View view) {
        ComponentActivity this$0 = this.activity;
        MemberReport $memberReport = this.memberReport;
        AppCompatDialog $bottomSheetDialog = this.bottomSheetDialog;
        int i = ManageMemberActivity.defaultCode;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter($memberReport, "$memberReport");
        Intrinsics.checkNotNullParameter($bottomSheetDialog, "$bottomSheetDialog");
        // The member is passed as an extra keyed by MemberReport's class name, which the receiver
        // must read with the same key. Request code 101 marks the result.
        this$0.startActivityForResult(new Intent(this$0, FundTransferActivity.class).putExtra(MemberReport.class.getName(), $memberReport), 101);
        $bottomSheetDialog.dismiss();
    }
}
