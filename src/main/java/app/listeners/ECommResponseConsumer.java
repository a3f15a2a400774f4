/*
 * Handles the e-commerce service list response. A status of 1 parses the data array with Gson into
 * the activity's services and notifies serviceAdapter. Any other status opens the logout dialog
 * using isAppOut.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.ECommActivity;
import com.v2s.r1v2.models.BaseResponse;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ECommResponseConsumer implements Consumer {
    public final ECommActivity activity;

    public ECommResponseConsumer(ECommActivity eCommActivity) {
        this.activity = eCommActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList list = new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new ServiceListTypeToken().getType());
            // services is not cleared first, so each successful response appends its items after
            // any already present.
            activity.services.addAll(list);
            RecyclerView.Adapter adapter = activity.serviceAdapter;
            // If serviceAdapter is still unset, the lateinit check throws
            // UninitializedPropertyAccessException before any refresh happens.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("serviceAdapter");
                throw null;
            }
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
