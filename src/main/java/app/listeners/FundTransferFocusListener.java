/*
 * When a view gains focus on the fund-transfer screen, turns off the error state of the member-id
 * input layout, which removes any error text shown under it. Losing focus changes nothing.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.FundTransferActivity;
import com.v2s.storenetapp.R;

public final class FundTransferFocusListener implements View.OnFocusChangeListener {
    public final FundTransferActivity activity;

    public FundTransferFocusListener(FundTransferActivity fundTransferActivity) {
        this.activity = fundTransferActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ((TextInputLayout) activity.findViewById(R.id.tilMemberId)).setErrorEnabled(false);
        }
    }
}
