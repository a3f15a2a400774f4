/*
 * Refreshes the add-member screen's group list from a server response. A null response is ignored,
 * and only a data list that is a JSON array is parsed with Gson. The parsed groups replace the
 * contents of the activity's groupList, and then its adapter is told to redraw.
 */
package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.v2s.r1v2.activities.AddMemberActivity;
import com.v2s.r1v2.models.BaseResponse;

import java.util.ArrayList;
import java.util.Objects;

import io.reactivex.functions.Consumer;

public final class AddMemberDataConsumer implements Consumer {
    public final AddMemberActivity activity;

    public AddMemberDataConsumer(AddMemberActivity addMemberActivity) {
        this.activity = addMemberActivity;
    }

    @Override
    public final void accept(Object obj) {
        BaseResponse response = (BaseResponse) obj;
        if (response != null) {
            JsonElement dataList = response.getDataList();
            // A null data list throws NullPointerException here rather than being skipped.
            Objects.requireNonNull(dataList);
            if (dataList instanceof JsonArray) {
                ArrayList list = (ArrayList) new Gson()
                        .fromJson(response.getDataList().getAsJsonArray().toString(), new GroupListType().getType());
                // Clearing before addAll replaces the old groups instead of appending duplicates.
                activity.groupList.clear();
                activity.groupList.addAll(list);
                RecyclerView.Adapter adapter = activity.groupAdapter;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
