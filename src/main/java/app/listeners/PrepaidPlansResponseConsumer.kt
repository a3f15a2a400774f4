package app.listeners

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.v2s.r1v2.activities.PrepaidPlansActivity
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.Plan
import io.reactivex.functions.Consumer

/**
 * Shows the plans found; a refused lookup goes to the logout dialog when the session is out.
 */
class PrepaidPlansResponseConsumer(val activity: PrepaidPlansActivity) : Consumer<BaseResponse> {
    override fun accept(response: BaseResponse) {
        activity.plans.clear()
        if (response.status == 1 && response.dataList.isJsonArray) {
            activity.plans.addAll(Gson().fromJson<ArrayList<Plan>>(response.dataList.asJsonArray.toString(),
                object : TypeToken<ArrayList<Plan>>() {}.type))
        } else {
            activity.showLogoutDialog(response.isAppOut)
        }
        activity.plansAdapter.notifyDataSetChanged()
    }
}
