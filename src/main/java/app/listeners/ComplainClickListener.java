/*
 * Files a complaint for one recharge-history order when its button is clicked, but only if the
 * network check passes. It swaps the complain button for the progress bar inside the activity's
 * details layout. It then sends the order ID with the AppConstants username, password, domain and
 * access token to the API. The result and any error go to the two callbacks, and the subscription
 * is registered with the activity.
 */
package app.listeners;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.v2s.r1v2.activities.RechargeHistoryActivity;
import com.v2s.r1v2.models.RechargeHistory;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import app.dialogs.AppConstants;
import app.remote.api.ApiClient;

public final class ComplainClickListener implements View.OnClickListener {
    public final RechargeHistoryActivity activity;
    public final RechargeHistory rechargeHistory;
    public ComplainClickListener(RechargeHistoryActivity activity, RechargeHistory rechargeHistory){
        this.activity=activity;
        this.rechargeHistory=rechargeHistory;
    }

    @Override
    public final void onClick(View v) {
        // The order ID is read before the network check, from the history entry this listener was
        // built for.
        int orderID= rechargeHistory.getOrderID();
        // When the check fails, nothing on screen changes and no request is sent.
        if (ExtKt.isNetworkAvailable(activity,true)) {
            View detailsView=activity.layoutDetails;
            if (detailsView!=null){
                MaterialButton button = (MaterialButton) detailsView.findViewById(R.id.btnComplain);
                // This method itself never shows the button again or hides the progress bar.
                ExtKt.hide(button);
                View progressParent = activity.layoutDetails;
                if (progressParent != null) {
                    ProgressBar progressBar = (ProgressBar) progressParent.findViewById(R.id.progressBar);
                    ExtKt.show(progressBar);
                    // request on the io scheduler, deliver the result on the main thread
                    Disposable disposable=ApiClient.INSTANCE.getApiService().placeRechargeComplaint(orderID, AppConstants.getUsername(), AppConstants.getPassword(), "json", AppConstants.getDomain(), AppConstants.getAccessToken())
                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new RechargeHistoryResponseCallback(activity), new ComplainErrorConsumer(activity));
                    // Adding the subscription to the activity's composite disposable lets the
                    // activity dispose it with its others; results go to
                    // RechargeHistoryResponseCallback, errors to ComplainErrorConsumer.
                    activity.getCompositeDisposable().add(disposable);
                } else {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached. It only tells the compiler that this branch ends.
                    Intrinsics.throwUninitializedPropertyAccessException("layoutDetails");
                    throw null;
                }
            } else {
                // This is the same missing-layout error, taken when layoutDetails is already null
                // at the first read.
                Intrinsics.throwUninitializedPropertyAccessException("layoutDetails");
                throw null;
            }
        }
    }
}
