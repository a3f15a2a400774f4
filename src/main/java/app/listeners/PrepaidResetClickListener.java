/*
 * Resets the prepaid form. It empties the operator, amount and number views, moves focus back to
 * the number field and clears the matching stored strings in the activity. It then dismisses the
 * activity's dialog.
 */
package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.v2s.r1v2.activities.PrepaidActivity;
import com.v2s.storenetapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class PrepaidResetClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidResetClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ((AutoCompleteTextView) activity.findViewById(R.id.etOperator)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etAmount)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etNumber)).setText("");
        ((TextInputEditText) activity.findViewById(R.id.etNumber)).requestFocus();
        // Unlike the dismiss listener, this also clears operator and the visible fields, not just
        // number and amount.
        activity.number = "";
        activity.amount = "";
        activity.operator = "";
        AppCompatDialog dialog = activity.dialog;
        if (dialog != null) {
            dialog.dismiss();
        } else {
            // An unset dialog throws here, but only after the form and the stored values have been
            // cleared.
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
