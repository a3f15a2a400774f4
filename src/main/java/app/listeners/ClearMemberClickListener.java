/*
 * A tap empties the member id field's text and the activity's memberId together.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.storenetapp.R;

/**
 * Clears the chosen member; emptying the field hides the member's details.
 */
public final class ClearMemberClickListener implements View.OnClickListener {
    public final FundTransferActivity activity;

    public ClearMemberClickListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((AutoCompleteTextView) activity.findViewById(R.id.etMemberId)).setText("");
        // The stored id is reset as well, since clearing only the text would leave the earlier
        // member's id in the activity.
        activity.memberId = "";
    }
}
