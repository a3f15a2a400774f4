package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.DTHPlansActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import java.util.ArrayList;

/**
 * Replaces the DTH plan list from a response and toggles the empty-state image. The status code is
 * never checked here.
 */
public final class DthPlansResponseCallback implements Consumer<Object> {
    public final DTHPlansActivity activity;

    public DthPlansResponseCallback(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        DTHPlansActivity dTHPlansActivity = this.activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        int defaultIndex = DTHPlansActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(dTHPlansActivity, "this$0");
        // The logout dialog call runs on every response, before any parsing.
        dTHPlansActivity.showLogoutDialog(baseResponse.isAppOut());
        ArrayList bean = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new DthPlanListTypeToken().getType());
        // Clearing before addAll replaces the plans, so repeated responses do not stack entries.
        dTHPlansActivity.plans.clear();
        dTHPlansActivity.plans.addAll(bean);
        RecyclerView.Adapter adapter = dTHPlansActivity.plansAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            if (dTHPlansActivity.plans.size() > 0) {
                AppCompatImageView noDataView = (AppCompatImageView) dTHPlansActivity.findViewById(R.id.ivNoData);
                Intrinsics.checkNotNullExpressionValue(noDataView, "ivNoData");
                ExtKt.hide(noDataView);
                return;
            }
            AppCompatImageView emptyView = (AppCompatImageView) dTHPlansActivity.findViewById(R.id.ivNoData);
            Intrinsics.checkNotNullExpressionValue(emptyView, "ivNoData");
            ExtKt.show(emptyView);
            return;
        }
        // With no plansAdapter, this ends in a NullPointerException after the plans list was
        // already replaced.
        Intrinsics.throwUninitializedPropertyAccessException("plansAdapter");
        throw null;
    }
}
