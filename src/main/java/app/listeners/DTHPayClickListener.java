package app.listeners;

import android.view.View;

import com.v2s.r1v2.activities.DTHActivity;
import com.v2s.r1v2.utils.ExtKt;

import app.dialogs.AppConstants;
import app.remote.api.ApiClient;
import app.remote.api.ApiService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Starts a DTH customer lookup for the operator and number the activity currently holds.
 */
public final class DTHPayClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public DTHPayClickListener(DTHActivity dthActivity) {
        this.activity = dthActivity;
    }

    @Override
    public final void onClick(View view) {
        DTHActivity dthActivity = this.activity;
        // If the network check fails, no request is made and nothing is subscribed.
        if (ExtKt.isNetworkAvailable(dthActivity, true)) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            // Operator and number are read when the click happens, so later changes apply to the
            // next click.
            String operator = dthActivity.operator;
            String number = dthActivity.number;
            Disposable disposable = apiService.lookupDthCustomer(operator, number, AppConstants.getUsername(), AppConstants.getPassword(), AppConstants.getDomain(), AppConstants.getAccessToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DTHProgressConsumer(dthActivity)).doFinally(new DthHideProgressTask(dthActivity)).subscribe(new DTHLookupResponseConsumer(dthActivity), new DTHLookupErrorConsumer(dthActivity));
            // The subscription is added to the activity's composite so it is tracked with the
            // activity's other calls.
            dthActivity.getCompositeDisposable().add(disposable);
        }
    }
}
