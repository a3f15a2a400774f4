/*
 * Validates the postpaid form when submit is pressed. It copies the number, amount and operator
 * texts into the activity's fields. Then, if the network check passes, it runs the checks in order
 * and puts an error on the layout of the first field that fails. Only when every check passes does
 * it call showStatus(1, "").
 */
package app.listeners;

import kotlin.text.StringsKt;
import android.view.View;
import android.widget.AutoCompleteTextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.PostpaidActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

public final class PostpaidSubmitListener implements View.OnClickListener {
    public final PostpaidActivity activity;
    public PostpaidSubmitListener(PostpaidActivity activity){
        this.activity=activity;
    }

    @Override
    public final void onClick(View v) {
        ExtKt.hideKeyboard(activity);
        String number=String.valueOf(((TextInputEditText) activity.findViewById(R.id.etNumber)).getText());
        // The activity fields are written before any check, so they hold the latest input even
        // when offline or invalid.
        activity.mobileNumber=number;
        String amount=String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText());
        activity.amount=amount;
        String operator=((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).getText().toString();
        activity.operatorName=operator;
        boolean operatorEmpty=false;
        boolean valid=false;
        if (ExtKt.isNetworkAvailable(activity, true)) {
            int numberLength=activity.mobileNumber.length();
            boolean numberEmpty;
            if (numberLength == 0) {
                numberEmpty=true;
            } else {
                numberEmpty=false;
            }
            // The order matters: an empty number stops here, before take(1) is parsed, and a first
            // character that isn't a digit makes parseInt throw NumberFormatException. For
            // example, "5123456789" fails at the first digit (5 < 6), and "98765" passes that but
            // fails the minimum length of 10.
            if (numberEmpty) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter mobile number");
            } else if (Integer.parseInt(StringsKt.take(activity.mobileNumber, 1)) < 6) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if (activity.mobileNumber.length() < 10) {
                ((TextInputLayout) activity.findViewById(R.id.tilNumber)).setError("Please enter valid mobile number");
            } else if ((activity.amount.length() == 0 ? 1 : 0) != 0) {
                ((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
            } else {
                // The amount is only checked for being empty, not for being a number, and the
                // operator text is checked the same way.
                if (activity.operatorName.length()==0){
                    operatorEmpty=true;
                }
                if (operatorEmpty) {
                    ((TextInputLayout) activity.findViewById(R.id.tilOperator)).setError("Please select operator");
                } else {
                    valid = true;
                }
            }
        }
        if (valid) {
            activity.showStatus(1, "");
        }
    }
}
