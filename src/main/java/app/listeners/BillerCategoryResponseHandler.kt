/*
 * Consumes a network result as a BaseResponse. Status 1 parses dataList into biller categories and
 * refreshes the category names; any other status opens the activity's logout dialog with isAppOut.
 */
package app.listeners

import com.google.gson.Gson
import com.v2s.r1v2.activities.BBPSActivity
import com.v2s.r1v2.models.BaseResponse
import com.v2s.r1v2.models.BillerCategory
import io.reactivex.functions.Consumer

class BillerCategoryResponseHandler(val activity: BBPSActivity) : Consumer<Any> {

    override fun accept(result: Any?) {
        val response = result as BaseResponse
        when (response.status) {
            1 ->{
                val list: ArrayList<BillerCategory>? = Gson()
                        .fromJson(response.dataList.asJsonArray.toString(),
                                BillerCategoryTypeToken().type)
                // The !! throws if the JSON array parses to null.
                activity.billerCategories.addAll(list!!)
                // Names are added as distinct, sorted values, so categories A, B, A give names A,
                // B. The list is not cleared first, so names already present stay.
                activity.categoryNames
                        .addAll(activity.billerCategories.map { it.billerCategory }.distinct().sorted().toMutableList())
                activity.categoryAdapter.notifyDataSetChanged()
            }
            else -> activity.showLogoutDialog(response.isAppOut)
        }
    }
}
