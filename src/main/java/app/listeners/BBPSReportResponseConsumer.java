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

/**
 * Handles the BBPS report response. Status 1 replaces the list and toggles the no-data image; any
 * other status goes to the logout dialog.
 */
public final class BBPSReportResponseConsumer implements Consumer {
    public final BBPSReportActivity activity;

    public BBPSReportResponseConsumer(BBPSReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        BBPSReportActivity this$0 = this.activity;
        BaseResponse it = (BaseResponse) result;

        int i = BBPSReportActivity.INITIAL_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (it.getStatus() == 1) {
            // The response data is parsed with Gson into report objects. The list is replaced, not
            // appended, so a repeated search shows only the latest results.
            ArrayList parseList = (ArrayList) new Gson().fromJson(it.getDataList().getAsJsonArray().toString(), new BBPSReportListType().getType());
            this$0.reports.clear();
            this$0.reports.addAll(parseList);
            RecyclerView.Adapter adapter = this$0.reportAdapter;
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("reportAdapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
            // An empty result shows the no-data image.
            if (parseList.size() > 0) {
                AppCompatImageView ivNoData = (AppCompatImageView) this$0.findViewById(R.id.ivNoData);
                Intrinsics.checkNotNullExpressionValue(ivNoData, "ivNoData");
                ExtKt.hide(ivNoData);
                return;
            }
            AppCompatImageView ivNoData2 = (AppCompatImageView) this$0.findViewById(R.id.ivNoData);
            Intrinsics.checkNotNullExpressionValue(ivNoData2, "ivNoData");
            ExtKt.show(ivNoData2);
            return;
        }
        this$0.showLogoutDialog(it.isAppOut());
        JsonElement dataList = it.getDataList();
        Objects.requireNonNull(dataList);
        // On a non-1 status, old rows are cleared and the no-data image shown only when dataList
        // is JsonNull.
        if (dataList instanceof JsonNull) {
            this$0.reports.clear();
            AppCompatImageView ivNoData3 = (AppCompatImageView) this$0.findViewById(R.id.ivNoData);
            Intrinsics.checkNotNullExpressionValue(ivNoData3, "ivNoData");
            ExtKt.show(ivNoData3);
        }
    }
}
