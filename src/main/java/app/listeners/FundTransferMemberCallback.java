package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.models.MemberReport;
import com.v2s.storenetapp.R;

import java.util.ArrayList;

/**
 * On status 1, builds member suggestions for etMemberId. Otherwise it only reaches the logout
 * dialog call.
 */
public final class FundTransferMemberCallback implements Consumer<Object> {
    public final FundTransferActivity activity;

    public FundTransferMemberCallback(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        FundTransferActivity fundTransferActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultIndex = FundTransferActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(fundTransferActivity, "this$0");
        if (baseResponse.getStatus() == 1) {
            ArrayList<MemberReport> bean = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new MemberReportTypeToken().getType());
            Intrinsics.checkNotNullExpressionValue(bean, "bean");
            // "mobile - name" labels for the suggestion list
            ArrayList labels = new ArrayList(bean.size());
            for (MemberReport it : bean) {
                labels.add(it.getMobile() + " - " + it.getName());
            }
            ArrayAdapter adapter = new ArrayAdapter(fundTransferActivity, 17367043, labels);
            ((AutoCompleteTextView) fundTransferActivity.findViewById(R.id.etMemberId)).setAdapter(adapter);
            ((AutoCompleteTextView) fundTransferActivity.findViewById(R.id.etMemberId)).setThreshold(1);
            ((AutoCompleteTextView) fundTransferActivity.findViewById(R.id.etMemberId)).setOnItemClickListener(new MemberItemClickListener(fundTransferActivity, bean));
            return;
        }
        fundTransferActivity.showLogoutDialog(baseResponse.isAppOut());
    }
}
