/*
 * Replaces the member screen's state list with the array the server returns and refreshes the
 * state sheet's adapter.
 */
package app.client.core.listeners

import app.listeners.GroupListType
import com.google.gson.Gson
import com.v2s.r1v2.activities.AddMemberActivity
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.KeyValue
import io.reactivex.functions.Consumer

/**
 * Fills the state sheet from the states the server lists.
 */
class AddMemberResponseConsumer(val activity: AddMemberActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        // A dataList that is not an array leaves the current states untouched. Clearing first
        // keeps a repeat load from doubling the entries.
        if (response.dataList.isJsonArray) {
            val states: ArrayList<KeyValue> = Gson().fromJson(response.dataList.asJsonArray.toString(), GroupListType().type)
            activity.stateList.clear()
            activity.stateList.addAll(states)
            activity.stateAdapter.notifyDataSetChanged()
        }
    }
}
