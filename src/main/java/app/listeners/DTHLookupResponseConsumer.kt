/*
 * Checks the lookup reply in a fixed order: first a success carrying a non-empty array, then the
 * app-out flag, then falls back to the server's message.
 */
package app.listeners

import androidx.appcompat.widget.AppCompatTextView
import com.v2s.r1v2.activities.DTHActivity
import com.v2s.r1v2.models.BaseResponse
import com.v2s.storenetapp.R
import io.reactivex.functions.Consumer

/**
 * Shows the DTH customer's details in their sheet; a refused lookup shows the server's message.
 */
class DTHLookupResponseConsumer(val activity: DTHActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        // A status of 1 whose dataList is empty or is not an array falls through to the other
        // branches.
        if (response.status == 1 && response.dataList.isJsonArray && response.dataList.asJsonArray.size() > 0) {
            val info = response.dataList.asJsonArray[0].asJsonObject
            // Only the first record is used, and each of its keys becomes a line;
            // {"Name":"A","Box":{"id":1}} gives Name: A and Box: {"id":1}, because non-primitive
            // values print as JSON.
            activity.customerInfoView.findViewById<AppCompatTextView>(R.id.tvDetails).text =
                info.entrySet().joinToString("\n") { "${it.key}: ${if (it.value.isJsonPrimitive) it.value.asString else it.value}" }
            activity.bsdCI.show()
        } else if (response.isAppOut) {
            activity.showLogoutDialog(true)
        } else {
            activity.alertDialog(response.msg)
        }
    }
}
