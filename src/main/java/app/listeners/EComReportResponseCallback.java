/*
 * On a status-1 response, parses dataList into ServiceList items, appends them to the activity's
 * services, puts an "All Service" entry at the front and refreshes serviceAdapter; any other
 * status only shows the logout dialog according to isAppOut.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.models.ServiceList;

import java.util.ArrayList;

public final class EComReportResponseCallback implements Consumer<Object> {
    public final EComReportActivity activity;

    public EComReportResponseCallback(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList<ServiceList> bean = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new ServiceListTypeToken().getType());
            // services is not cleared first, so a second successful response appends its items
            // again and inserts another "All Service" entry at index 0.
            activity.services.addAll(bean);
            activity.services.add(0, new ServiceList(0, "All Service", 0));
            RecyclerView.Adapter adapter = activity.serviceAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // A null serviceAdapter throws here after services has already been changed.
                Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
                throw null;
            }
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
