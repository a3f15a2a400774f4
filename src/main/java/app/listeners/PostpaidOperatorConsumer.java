/*
 * Loads postpaid operators from a server response. On status 1, the data-list array is parsed with
 * Gson into the activity's operators list and the adapter is refreshed. Any other status opens the
 * logout dialog with the response's app-out flag.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.PostpaidActivity;
import com.v2s.r1v2.models.BaseResponse;

import java.util.ArrayList;

import io.reactivex.functions.Consumer;

public final class PostpaidOperatorConsumer implements Consumer {
    public final PostpaidActivity activity;

    public PostpaidOperatorConsumer(PostpaidActivity postpaidActivity) {
        this.activity = postpaidActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (response.getStatus() == 1) {
            ArrayList list = (ArrayList) new Gson()
                    .fromJson(response.getDataList().getAsJsonArray().toString(), new OperatorTypeToken().getType());
            // The list is appended to, not cleared, so a second successful response adds its
            // operators after the existing ones.
            activity.operators.addAll(list);
            RecyclerView.Adapter adapter = activity.operatorAdapter;
            adapter.notifyDataSetChanged();
        } else {
            activity.showLogoutDialog(response.isAppOut());
        }
    }
}
