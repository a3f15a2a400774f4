/*
 * Login button handler. It hides the keyboard and copies the user and password fields into the
 * activity. It then validates them and the stored role, setting an error on the first empty one.
 * When the input is valid and the network is up, it resets roleId and starts a processDomain call
 * off the main thread. Progress, completion, result and error are handled by the Login consumer
 * and action classes.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.LoginActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import app.remote.api.ApiClient;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);
        // String.valueOf turns a null getText into the text "null", so an empty-looking field
        // never yields a null username or password.
        activity.username = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etUser)).getText());
        activity.password = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etPass)).getText());
        boolean valid;
        // The form is only validated when the network is available
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // Checks stop at the first failure: if the user and password are both empty, only
            // tilUser gets an error.
            if (activity.username.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilUser)).setError("Please enter user id");
                valid = false;
            } else if (activity.password.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilPass)).setError("Please enter password");
                valid = false;
            } else if (activity.role.length() != 0) {
                valid = true;
            } else {
                ((TextInputLayout) activity.findViewById(R.id.tilRole)).setError("Please select role");
                valid = false;
            }
        } else {
            valid = false;
        }
        if (valid) {
            // roleId is reset to 0 before each request, so a value left by an earlier attempt does
            // not carry over.
            activity.roleId = 0;
            if (ExtKt.isNetworkAvailable(activity, true)) {
                Disposable disposable = ApiClient.INSTANCE.getApiService().processDomain("retailhub.example")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new LoginProgressConsumer(activity))
                        .doFinally(new LoginHideProgressAction(activity))
                        .subscribe(new LoginResponseConsumer(activity), new LoginErrorConsumer(activity));
                activity.getCompositeDisposable().add(disposable);
            }
        }
    }
}
