/*
 * Handles the DTH operator list response. On status 1 it parses the data array with Gson and
 * appends the operators to the activity's list, then refreshes the adapter. Any other status
 * passes the response's app-out flag to the activity's logout dialog.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.DTHActivity;
import com.v2s.r1v2.models.BaseResponse;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

public final class DTHOperatorResponseConsumer implements Consumer {
    public final DTHActivity activity;

    public DTHOperatorResponseConsumer(DTHActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object result) {
        BaseResponse response = (BaseResponse) result;

        if (response.getStatus() == 1) {
            ArrayList parseList = (ArrayList) new Gson().fromJson(response.getDataList().getAsJsonArray().toString(), new OperatorTypeToken().getType());
            // addAll appends without clearing first, so a second successful response adds its
            // operators after those already listed.
            activity.operators.addAll(parseList);
            RecyclerView.Adapter adapter = activity.operatorAdapter;
            // An unset adapter throws UninitializedPropertyAccessException; by then the operators
            // have already been added.
            if (adapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("operatorAdapter");
                throw null;
            }
            adapter.notifyDataSetChanged();
            return;
        }
        activity.showLogoutDialog(response.isAppOut());
    }
}
