/*
 * Handles a BaseResponse for the DTH plans screen: it shows the logout dialog according to
 * isAppOut, parses dataList into plans with Gson, replaces the activity's plans list, refreshes
 * plansAdapter, and shows ivNoData when no plans came back.
 */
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

public final class DthPlansResponseCallback implements Consumer<Object> {
    public final DTHPlansActivity activity;

    public DthPlansResponseCallback(DTHPlansActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        // This call runs for every response, because nothing here checks the status first.
        activity.showLogoutDialog(baseResponse.isAppOut());
        ArrayList bean = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new DthPlanListTypeToken().getType());
        // Clearing before adding makes each response replace the previous plans instead of
        // appending to them.
        activity.plans.clear();
        activity.plans.addAll(bean);
        RecyclerView.Adapter adapter = activity.plansAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // With zero plans ivNoData is shown; with three plans it is hidden.
            if (activity.plans.size() > 0) {
                AppCompatImageView noDataView = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.hide(noDataView);
                return;
            }
            AppCompatImageView emptyView = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
            ExtKt.show(emptyView);
            return;
        }
        // A null plansAdapter throws here after plans has already been replaced, so ivNoData is
        // left unchanged.
        Intrinsics.throwUninitializedPropertyAccessException("plansAdapter");
        throw null;
    }
}
