/*
 * Handles an operator-list response for the e-commerce report screen: on status 1 it parses the
 * data array, appends it to the operator lists and refreshes the adapter. Otherwise it shows the
 * logout dialog.
 */
package app.listeners;

import com.google.gson.Gson;
import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.models.BaseResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class OperatorResponseHandler implements Consumer<BaseResponse> {
    public final EComReportActivity activity;

    public OperatorResponseHandler(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(BaseResponse baseResponse) {
        if (baseResponse.getStatus() == 1) {
            ArrayList bean = new Gson().fromJson(baseResponse.getDataList().getAsJsonArray().toString(), new OperatorListTypeToken().getType());
            // Nothing is cleared here, so both lists keep earlier entries; operatorsFiltered
            // receives every entry of operators after the append.
            activity.operators.addAll(bean);
            activity.operatorsFiltered.addAll(activity.operators);
            activity.operatorAdapter.notifyDataSetChanged();
        } else
            activity.showLogoutDialog(baseResponse.isAppOut());
    }
}
