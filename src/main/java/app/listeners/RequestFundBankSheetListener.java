/*
 * Click listener that opens the bank choice bottom sheet on RequestFundActivity, but only after a
 * payment mode has been chosen; otherwise it puts an error on the tilBank field.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.storenetapp.R;

import app.adapters.BankAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RequestFundBankSheetListener implements View.OnClickListener {

    public final RequestFundActivity activity;
    public final View view;
    public final BottomSheetDialog sheet;

    public RequestFundBankSheetListener(RequestFundActivity activity, View view, BottomSheetDialog sheet) {
        this.activity = activity;
        this.view = view;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View clickedView) {
        // An empty paymentMode falls through to the tilBank error and the sheet stays closed.
        if (activity.paymentMode.length() > 0) {
            // rvBottomSheet is looked up in the view given at construction, not in the activity,
            // and gets bankAdapter set again on every click.
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvBottomSheet);
            BankAdapter bankAdapter = activity.bankAdapter;
            if (bankAdapter != null) {
                recyclerView.setAdapter(bankAdapter);
                sheet.show();
                return;
            }
            // A null bankAdapter throws UninitializedPropertyAccessException here, so the throw
            // null after it is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("bankAdapter");
            throw null;
        }
        ((TextInputLayout) activity.findViewById(R.id.tilBank)).setError("Please select Request To from options");
    }
}
