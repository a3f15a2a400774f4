/*
 * On a status-1 response, parses dataList into operators with Gson, appends them to the activity's
 * operators list and refreshes operatorAdapter; any other status only shows the logout dialog
 * according to isAppOut.
 */
package app.listeners;

import com.google.gson.Gson;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.PrepaidActivity;
import com.v2s.r1v2.models.BaseResponse;

import java.util.ArrayList;

public final class PrepaidOperatorCallback implements Consumer<Object> {
    public final PrepaidActivity activity;

    public PrepaidOperatorCallback(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList bean = (ArrayList) new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new OperatorTypeToken().getType());
            // operators is not cleared first, so each successful response adds its operators after
            // those already held.
            activity.operators.addAll(bean);
            RecyclerView.Adapter adapter = activity.operatorAdapter;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                // A null operatorAdapter throws here after the list has already grown.
                Intrinsics.throwUninitializedPropertyAccessException("operatorAdapter");
                throw null;
            }
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
