package app.listeners;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.v2s.r1v2.activities.ManageMemberActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.models.MemberReport;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

/**
 * Shows the members the search found; a refused search goes to the logout dialog when the session
 * is out, and empties the list.
 */
public final class ManageMemberSuccessConsumer implements Consumer<BaseResponse> {
    public final ManageMemberActivity activity;

    public ManageMemberSuccessConsumer(ManageMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse response) {
        activity.members.clear();
        if (response.getStatus() == 1 && response.getDataList().isJsonArray()) {
            JsonArray rows = response.getDataList().getAsJsonArray();
            ArrayList<MemberReport> list = new Gson().fromJson(rows.toString(), new MemberReportTypeToken().getType());
            activity.members.addAll(list);
        } else {
            activity.showLogoutDialog(response.isAppOut());
        }
        activity.memberAdapter.notifyDataSetChanged();
    }
}
