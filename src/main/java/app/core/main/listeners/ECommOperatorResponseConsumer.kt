/*
 * Adds the e-commerce operators the server returns to the screen's operator list.
 */
package app.core.main.listeners

import app.listeners.OperatorListTypeToken
import com.google.gson.Gson
import com.v2s.r1v2.activities.ECommActivity
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.OperatorList
import io.reactivex.functions.Consumer

/**
 * Keeps the e-commerce operators; the sheet offers those of the service picked.
 */
class ECommOperatorResponseConsumer(val activity: ECommActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        // On status 1 the operators are appended rather than replaced, so a repeat load keeps the
        // old ones. Any other status opens the logout dialog with the app-out flag.
        if (response.status == 1) {
            val list: ArrayList<OperatorList> = Gson().fromJson(response.dataList.asJsonArray.toString(), OperatorListTypeToken().type)
            activity.operators.addAll(list)
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
    }
}
