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
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs the e-commerce order report search using the filters currently held on the activity.
 * Offline, the tap does nothing.
 */
public final class EComReportClickListener implements View.OnClickListener {
    public final EComReportActivity activity;

    public EComReportClickListener(EComReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        EComReportActivity this$0 = this.activity;
        int i = EComReportActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (ExtKt.isNetworkAvailable(this$0, true)) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            // The order id is read at the tap, so a typed id is searched without the end icon.
            this$0.orderId = String.valueOf(((TextInputEditText) this$0.findViewById(R.id.etOrderId)).getText()).trim();
            String orderId = this$0.orderId;
            int serviceId = this$0.serviceId;
            int operatorId = this$0.operatorId;
            int statusId = this$0.statusId;
            String serviceName = this$0.serviceName;
            String operatorName = this$0.operatorName;
            AppConstants appConstants = AppConstants.INSTANCE;
            // User id, role, mobile and token come from AppConstants. The filters come from
            // activity fields, which must be set before the tap. Results go to
            // EComReportResponseConsumer and errors to EComReportErrorConsumer.
            Disposable disposable = apiService.getOrderReport(AppConstants.getDomain(), AppConstants.getUsername(), AppConstants.getPassword(), orderId, serviceId, operatorId, statusId, this$0.fromDate, this$0.toDate, AppConstants.getAccessToken())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(new EComReportProgressHandler(this$0))
                    .doFinally(new EComReportHideProgressTask(this$0))
                    .subscribe(new EComReportResponseConsumer(this$0), new EComReportErrorConsumer(this$0));
            this$0.getCompositeDisposable().add(disposable);
        }
    }
}
