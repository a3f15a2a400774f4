/*
 * On submit, hides the keyboard, copies the number, amount and operator text onto the activity's
 * fields, and checks them only if the network is available. The checks run in a fixed order and
 * stop at the first failure, which puts an error on that field's input layout. Only when every
 * check passes does the activity move to state 1.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.PrepaidActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import kotlin.text.StringsKt;

/**
 * Listens to submit button click on {@link PrepaidActivity}, validates number, amount and operator and moves on when they are valid.
 */
public final class PrepaidSubmitListener implements View.OnClickListener {

    private final PrepaidActivity activity;

    public PrepaidSubmitListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);
        activity.number = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText());
        activity.amount = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText());
        // The fields are written before validation, so the activity holds the new values even when
        // a check fails or the network is down.
        activity.operator = ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).getText().toString();

        boolean validList = false;
        if (ExtKt.isNetworkAvailable(activity, true)) {
            // The number must be non-empty, start with a digit of 6 or higher and have at least
            // ten characters. For example, "5876543210" fails on its first digit, "98765" fails on
            // length, and longer numbers pass.
            if (activity.number.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter mobile number");
            } else if (Integer.parseInt(StringsKt.take(activity.number, 1)) < 6) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if (activity.number.length() < 10) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if (activity.amount.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
            } else if (activity.operator.length() == 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilOperator)).setError("Please select operator");
            } else {
                // The amount and operator are only checked for being non-empty; the amount's value
                // is not parsed here.
                validList = true;
            }
        }
        // This stays false when offline, so an offline click never reaches showState.
        if (validList) {
            activity.showState(1, "");
        }
    }
}
