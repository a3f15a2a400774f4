/*
 * On a status-1 response, parses dataList into MemberReport objects and fills the etMemberId
 * autocomplete with "mobile - name" suggestions, attaching a MemberItemClickListener that gets the
 * same parsed list; any other status only shows the logout dialog according to isAppOut.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.models.MemberReport;
import com.v2s.storenetapp.R;

import java.util.ArrayList;

public final class FundTransferMemberCallback implements Consumer<Object> {
    public final FundTransferActivity activity;

    public FundTransferMemberCallback(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList<MemberReport> bean = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new MemberReportTypeToken().getType());
            // "mobile - name" labels for the suggestion list
            ArrayList labels = new ArrayList(bean.size());
            // Labels follow bean's order; a member with mobile 12345 and name A becomes "12345 -
            // A".
            for (MemberReport it : bean) {
                labels.add(it.getMobile() + " - " + it.getName());
            }
            // The adapter uses the platform's single-line list item layout; below, threshold 1
            // starts suggestions after one typed character, and the item listener receives the
            // whole bean list.
            ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_list_item_1, labels);
            ((AutoCompleteTextView) activity.findViewById(R.id.etMemberId)).setAdapter(adapter);
            ((AutoCompleteTextView) activity.findViewById(R.id.etMemberId)).setThreshold(1);
            ((AutoCompleteTextView) activity.findViewById(R.id.etMemberId)).setOnItemClickListener(new MemberItemClickListener(activity, bean));
            return;
        }
        activity.showLogoutDialog(baseResponse.isAppOut());
    }
}
