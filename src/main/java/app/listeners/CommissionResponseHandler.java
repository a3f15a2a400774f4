/*
 * Handles a commission-list response: on status 1 it parses the JSON data array into Commission
 * objects, splits them by operator type into the activity's prepaid, postpaid and DTH lists, and
 * refreshes each adapter. Any other status goes to the activity's logout dialog with the
 * response's isAppOut flag.
 */
package app.listeners;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.CommissionActivity;
import com.v2s.r1v2.models.BaseResponse;
import com.v2s.r1v2.models.Commission;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Objects;

public final class CommissionResponseHandler implements Consumer<BaseResponse> {
    public final CommissionActivity activity;

    public CommissionResponseHandler(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse baseResponse) {
        // Only status 1 counts as success; any other value, including 0, skips parsing entirely.
        if (baseResponse.getStatus() == 1) {
            // The array is turned back into a JSON string and re-parsed with the type token so
            // elements become Commission objects; getAsJsonArray throws if the data is not an
            // array.
            ArrayList<Commission> bean = new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new CommissionListTypeToken().getType());

            // Each list is cleared before it is filled, so a repeat response replaces rather than
            // appends: three responses with two prepaid items each leave two, not six.
            activity.prepaidList.clear();
            activity.prepaidList.addAll(filterByOpType(bean, "Prepaid"));

            activity.postpaidList.clear();
            activity.postpaidList.addAll(filterByOpType(bean, "Postpaid"));

            activity.dthList.clear();
            activity.dthList.addAll(filterByOpType(bean, "DTH"));

            // The lists were changed in place, so each adapter is told to rebind.
            activity.prepaidAdapter.notifyDataSetChanged();
            activity.postpaidAdapter.notifyDataSetChanged();
            activity.dthAdapter.notifyDataSetChanged();
        } else activity.showLogoutDialog(baseResponse.isAppOut());
    }

    // Commissions whose operator type equals the given one (null-safe).
    private static ArrayList<Commission> filterByOpType(Iterable<Commission> bean, String opType) {
        ArrayList<Commission> filtered = new ArrayList<>();
        for (Commission commission : bean) {
            // Matching is exact and case-sensitive, so a type of "prepaid" or any type other than
            // the three lands in no list.
            if (Objects.equals(commission.getOpType(), opType)) {
                filtered.add(commission);
            }
        }
        return filtered;
    }
}
