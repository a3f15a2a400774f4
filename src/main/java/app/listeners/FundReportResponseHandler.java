/*
 * Handles a fund-report response: on status 1 it replaces the activity's report list with the
 * parsed data array, refreshes the adapter and toggles the no-data image. Any other status goes to
 * the logout dialog.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.FundReportActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class FundReportResponseHandler implements Consumer<BaseResponse> {
    public final FundReportActivity activity;

    public FundReportResponseHandler(FundReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse baseResponse) {
        if (baseResponse.getStatus() == 1) {
            ArrayList bean = new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new FundReportTypeToken().getType());
            // Clearing first makes each response replace the list; an empty array leaves it empty.
            activity.reportList.clear();
            activity.reportList.addAll(bean);
            activity.reportAdapter.notifyDataSetChanged();
            // With one or more rows the ivNoData image is hidden; with zero rows it is shown.
            if (activity.reportList.size() > 0) ExtKt.hide((AppCompatImageView) activity.findViewById(R.id.ivNoData));
            else ExtKt.show((AppCompatImageView) activity.findViewById(R.id.ivNoData));
        } else
            activity.showLogoutDialog(baseResponse.isAppOut());
    }
}
