/*
 * Handles a BBPS report API response for the report activity. A status of 1 is treated as success:
 * the response's data array is parsed with Gson into a list, which replaces the activity's report
 * rows. The adapter is then told to redraw, and the no-data image is hidden or shown by whether
 * any rows came back. Any other status first passes the response's app-out flag to the activity's
 * logout dialog.
 */
package app.listeners;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.BBPSReportActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class BBPSReportResponseConsumer implements Consumer {
    public final BBPSReportActivity activity;

    public BBPSReportResponseConsumer(BBPSReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;

        if (response.getStatus() == 1) {
            // The TypeToken subclass supplies the generic list type Gson needs to build elements
            // of the right class; getAsJsonArray throws IllegalStateException if dataList is not a
            // JSON array.
            ArrayList parseList = (ArrayList) new Gson().fromJson(response.getDataList().getAsJsonArray().toString(), new BBPSReportListType().getType());
            // The list is refilled in place rather than replaced, so anything holding this same
            // list object sees the new rows.
            activity.reports.clear();
            activity.reports.addAll(parseList);
            RecyclerView.Adapter adapter = activity.reportAdapter;
            if (adapter == null) {
                // An unset adapter raises Kotlin's UninitializedPropertyAccessException; the throw
                // null after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("reportAdapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
            if (parseList.size() > 0) {
                AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
                ExtKt.hide(ivNoData);
                return;
            }
            AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
            ExtKt.show(ivNoData);
            return;
        }
        activity.showLogoutDialog(response.isAppOut());
        JsonElement dataList = response.getDataList();
        // A missing dataList throws NullPointerException here, before the JsonNull check runs.
        Objects.requireNonNull(dataList);
        // On a non-1 status, old rows are cleared and the no-data image shown only when dataList
        // is JsonNull.
        if (dataList instanceof JsonNull) {
            activity.reports.clear();
            AppCompatImageView ivNoData = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
            ExtKt.show(ivNoData);
        }
    }
}
