/*
 * Builds a new actions bottom sheet for the tapped member, showing the name and id, and gives each
 * of its three buttons a listener that holds both that member and the sheet.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.models.MemberReport;
import com.v2s.storenetapp.R;

/**
 * Opens the tapped member's actions (the row's tag is its position): check the balance, transfer
 * funds, edit.
 */
public final class ManageMemberItemClickListener implements View.OnClickListener {
    public final ManageMemberActivity activity;

    public ManageMemberItemClickListener(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The row's tag must be an Integer index into members; a null tag fails on unboxing.
        MemberReport member = activity.members.get((Integer) view.getTag());
        // A fresh sheet and layout are made on each tap, so nothing from an earlier member carries
        // over.
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        View actions = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_member, null);
        sheet.setContentView(actions);
        ((AppCompatTextView) actions.findViewById(R.id.tvName)).setText(member.getName() + " (" + member.getMemID() + ")");
        // Each button's listener gets the sheet as well as the member.
        actions.findViewById(R.id.btnBalance).setOnClickListener(new MemberBalanceClickListener(activity, member, sheet));
        actions.findViewById(R.id.btnTransfer).setOnClickListener(new MemberTransferClickListener(activity, member, sheet));
        actions.findViewById(R.id.btnEdit).setOnClickListener(new ManageMemberEditClickListener(activity, member, sheet));
        sheet.show();
    }
}
