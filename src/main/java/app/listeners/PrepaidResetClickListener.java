package app.listeners;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.app.AppCompatDialog;

import com.google.android.material.textfield.TextInputEditText;
import com.v2s.r1v2.activities.PrepaidActivity;
import com.v2s.storenetapp.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the prepaid form fields and their activity copies, moves focus back to the number field
 * and closes the dialog.
 */
public final class PrepaidResetClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidResetClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        PrepaidActivity this$0 = this.activity;
        int i = PrepaidActivity.DEFAULT_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ((AutoCompleteTextView) this$0.findViewById(R.id.etOperator)).setText("");
        ((TextInputEditText) this$0.findViewById(R.id.etAmount)).setText("");
        ((TextInputEditText) this$0.findViewById(R.id.etNumber)).setText("");
        ((TextInputEditText) this$0.findViewById(R.id.etNumber)).requestFocus();
        this$0.number = "";
        this$0.amount = "";
        // Unlike the dismiss listener, this one also clears the operator.
        this$0.operator = "";
        AppCompatDialog dialog = this$0.dialog;
        // dialog must be created before this runs, or a Kotlin uninitialized-property exception is
        // thrown.
        if (dialog != null) {
            dialog.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("dialog");
            throw null;
        }
    }
}
