/*
 * Tap handler for the e-commerce report search. When the network check passes, it copies the order
 * id field into the activity. It then calls getOrderReport with the stored credentials, the
 * activity's service, operator and status ids and its date range. The call runs on the io
 * scheduler and delivers on the main thread. Progress is shown on subscribe and hidden in
 * doFinally, and results and errors go to the e-commerce report consumers.
 */
package app.listeners;

import com.v2s.storenetapp.R;
import com.google.android.material.textfield.TextInputEditText;
import android.view.View;

import com.v2s.r1v2.activities.EComReportActivity;
import com.v2s.r1v2.utils.ExtKt;

import app.dialogs.AppConstants;
import app.remote.api.ApiClient;
import app.remote.api.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class EComReportClickListener implements View.OnClickListener {
    public final EComReportActivity activity;

    public EComReportClickListener(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // When isNetworkAvailable returns false, no request is made and the stored order id is
        // left unchanged.
        if (ExtKt.isNetworkAvailable(activity, true)) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            // The order id is read at the tap, so a typed id is searched without the end icon.
            activity.orderId = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etOrderId)).getText()).trim();
            String orderId = activity.orderId;
            int serviceId = activity.serviceId;
            int operatorId = activity.operatorId;
            int statusId = activity.statusId;
            Disposable disposable = apiService.getOrderReport(AppConstants.getDomain(), AppConstants.getUsername(), AppConstants.getPassword(), orderId, serviceId, operatorId, statusId, activity.fromDate, activity.toDate, AppConstants.getAccessToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new EComReportProgressHandler(activity))
                    .doFinally(new EComReportHideProgressTask(activity))
                    .subscribe(new EComReportResponseConsumer(activity), new EComReportErrorConsumer(activity));
            // The composite disposable ties the request to the activity, so disposing it cancels a
            // call still in flight.
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
