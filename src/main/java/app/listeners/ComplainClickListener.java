package app.listeners;

import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.models.RechargeHistory;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import app.dialogs.AppConstants;
import app.remote.api.ApiClient;

/**
 * Sends a complaint for this recharge's order and swaps the Complain button for a progress bar
 * while the request runs.
 */
public final class ComplainClickListener implements View.OnClickListener {
    public final RechargeHistoryActivity activity;
    public final RechargeHistory rechargeHistory;
    public ComplainClickListener(RechargeHistoryActivity activity, RechargeHistory rechargeHistory){
        this.activity=activity;
        this.rechargeHistory=rechargeHistory;
    }

    @Override
    public final void onClick(View v) {
        RechargeHistoryActivity it= this.activity;
        RechargeHistory rechargeHistory=this.rechargeHistory;
        int i=RechargeHistoryActivity.DEFAULT_INDEX;
        h.o.b.d_2.e(it, "this$0");
        h.o.b.d_2.e(rechargeHistory, "$bean");
        int orderID= rechargeHistory.getOrderID();
        // With no network nothing changes and the button stays visible.
        if (ExtKt.isNetworkAvailable(it,true)) {
            View view2=it.layoutDetails;
            // layoutDetails must be set before a click; if it is null, the handler throws before
            // anything is sent.
            if (view2!=null){
                MaterialButton button = (MaterialButton) view2.findViewById(R.id.btnComplain);
                h.o.b.d_2.d(button, "layoutDetails.btnComplain");
                // Hiding the button before the request stops repeat taps from sending another
                // complaint while the progress bar shows.
                ExtKt.hide(button);
                View view3 = it.layoutDetails;
                if (view3 != null) {
                    ProgressBar progressBar = (ProgressBar) view3.findViewById(R.id.progressBar);
                    h.o.b.d_2.d(progressBar, "layoutDetails.progressBar");
                    ExtKt.show(progressBar);
                    // request on the io scheduler, deliver the result on the main thread
                    g.a.j.b disposable=ApiClient.INSTANCE.getApiService().placeRechargeComplaint(orderID, AppConstants.INSTANCE.getUserId(), AppConstants.INSTANCE.getUserToken(), "json", AppConstants.INSTANCE.getClientId(), AppConstants.INSTANCE.getClientKey())
                            .g(g.a.n.a.a_3).c(g.a.i.a.a.a()).d(new RechargeHistoryResponseCallback(it), new RechargeHistoryErrorConsumer2(it));
                    // Adding the subscription to the activity's composite disposable lets the
                    // activity dispose it with its others; results go to
                    // RechargeHistoryResponseCallback, errors to RechargeHistoryErrorConsumer2.
                    it.getCompositeDisposable().d(disposable);
                } else {
                    h.o.b.d_2.m("layoutDetails");
                    throw null;
                }
            } else {
                h.o.b.d_2.m("layoutDetails");
                throw null;
            }
        }
    }
}
