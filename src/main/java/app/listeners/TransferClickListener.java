/*
 * Validates the fund-transfer form and hands off to the activity's transferFunds when it passes.
 * The amount is stored on the activity first, so transferFunds can read it from there.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

/**
 * Checks the transfer in order, a chosen member, an amount, the same amount confirmed, and sends
 * it.
 */
public final class TransferClickListener implements View.OnClickListener {
    public final FundTransferActivity activity;

    public TransferClickListener(FundTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ExtKt.hideKeyboard(activity);
        activity.amountText = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etAmount)).getText()).trim();
        String confirm = String.valueOf(((TextInputEditText) activity.findViewById(R.id.etConfirmAmount)).getText()).trim();
        // memberMobile is filled when a member is picked from the suggestions. Only the first
        // failing check gets an error, and the amounts are compared as trimmed text, so 100 and
        // 100.00 do not match.
        if (activity.memberMobile.isEmpty()) {
            ((TextInputLayout) activity.findViewById(R.id.tilMemberId)).setError("Please select a member");
        } else if (activity.amountText.isEmpty()) {
            ((TextInputLayout) activity.findViewById(R.id.tilAmount)).setError("Please enter amount");
        } else if (!confirm.equals(activity.amountText)) {
            ((TextInputLayout) activity.findViewById(R.id.tilConfirmAmount)).setError("Amounts do not match");
        } else {
            activity.transferFunds();
        }
    }
}
