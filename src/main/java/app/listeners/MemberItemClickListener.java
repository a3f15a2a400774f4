package app.listeners;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;

import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.models.MemberReport;
import com.v2s.storenetapp.R;

import java.util.List;

/**
 * Takes the member picked from the suggestions ("mobile - name") and shows its details.
 */
public final class MemberItemClickListener implements AdapterView.OnItemClickListener {
    public final FundTransferActivity activity;
    public final List<MemberReport> members;

    public MemberItemClickListener(FundTransferActivity activity, List<MemberReport> members) {
        this.activity = activity;
        this.members = members;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The suggestions are filtered, so the picked label is looked up rather than its position.
        String label = String.valueOf(parent.getItemAtPosition(position));
        for (MemberReport member : members) {
            if (label.equals(member.getMobile() + " - " + member.getName())) {
                activity.member = member;
                activity.memberId = member.getMemID();
                activity.memberMobile = member.getMobile();
                ((AutoCompleteTextView) activity.findViewById(R.id.etMemberId)).setText(member.getMobile(), false);
                activity.showMemberDetails();
                return;
            }
        }
    }
}
