/*
 * Starts the DTH customer lookup when the pay view is clicked, but only if the network check
 * passes. The request sends the activity's operator and number along with the credentials and
 * token from AppConstants. Other classes handle the progress display and the success and error
 * results.
 */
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

public final class DTHPayClickListener implements View.OnClickListener {
    public final DTHActivity activity;

    public DTHPayClickListener(DTHActivity dthActivity) {
        this.activity = dthActivity;
    }

    @Override
    public final void onClick(View view) {
        if (ExtKt.isNetworkAvailable(activity, true)) {
            ApiService apiService = ApiClient.INSTANCE.getApiService();
            String operator = activity.operator;
            String number = activity.number;
            // The request runs on the io scheduler and its results arrive on the main thread.
            // doOnSubscribe shows progress, and doFinally hides it after success, error or
            // disposal.
            Disposable disposable = apiService.lookupDthCustomer(operator, number, AppConstants.getUsername(), AppConstants.getPassword(), AppConstants.getDomain(), AppConstants.getAccessToken()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(new DTHProgressConsumer(activity)).doFinally(new DthHideProgressTask(activity)).subscribe(new DTHLookupResponseConsumer(activity), new DTHLookupErrorConsumer(activity));
            // The subscription is kept in the activity's CompositeDisposable rather than dropped.
            activity.getCompositeDisposable().add(disposable);
        }
    }
}
