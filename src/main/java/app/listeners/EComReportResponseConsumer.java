/*
 * Handles the e-commerce report response. A status of 1 parses the data list with Gson and
 * replaces the activity's reports. It then refreshes the adapter and toggles the no-data image.
 * Any other status opens the logout dialog with the response's isAppOut flag.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class EComReportResponseConsumer implements Consumer {
    public final EComReportActivity activity;

    public EComReportResponseConsumer(EComReportActivity eComReportActivity) {
        this.activity = eComReportActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse baseResponse = (BaseResponse) obj;
        if (baseResponse.getStatus() == 1) {
            ArrayList list = new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new EComReportListTypeToken().getType());
            // Clearing before addAll means the list holds only the latest response and never
            // collects duplicates.
            activity.reports.clear();
            activity.reports.addAll(list);
            RecyclerView.Adapter adapter = activity.adapter;
            // If the adapter is not yet set, Kotlin's lateinit check throws
            // UninitializedPropertyAccessException, and the throw null after it is never reached.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
            // The no-data image is hidden when at least one report came back and shown when the
            // list is empty.
            if (list.size() > 0) {
                AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.hide(ivNoData);
                return;
            }
            AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
            ExtKt.show(ivNoData);
        } else {
            activity.showLogoutDialog(baseResponse.isAppOut());
        }
    }
}
