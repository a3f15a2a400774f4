package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BankAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.storenetapp.R;

/**
 * Opens the bank bottom sheet only once a payment mode is chosen. Otherwise it sets an error on
 * tilRequestTo.
 */
public final class RequestFundBankClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;
    public final View view;
    public final BottomSheetDialog bottomSheetDialog;

    public RequestFundBankClickListener(RequestFundActivity activity, View view, BottomSheetDialog bottomSheetDialog) {
        this.activity = activity;
        this.view = view;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View clickedView) {
        RequestFundActivity requestFundActivity = this.activity;
        View sheetView = this.view;
        Dialog dialog = this.bottomSheetDialog;
        int defaultIndex = RequestFundActivity.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(requestFundActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$bottomSheetDialog");
        // Any nonempty paymentMode passes. An empty one keeps the sheet closed.
        if (requestFundActivity.paymentMode.length() > 0) {
            RecyclerView recyclerView = (RecyclerView) sheetView.findViewById(R.id.rvBottomSheet);
            BankAdapter bankAdapter = requestFundActivity.bankAdapter;
            if (bankAdapter != null) {
                // The adapter is attached on every click, before show, so the sheet always opens
                // with the current bankAdapter.
                recyclerView.setAdapter(bankAdapter);
                dialog.show();
                return;
            }
            // With no bankAdapter, a NullPointerException is thrown and the dialog stays closed.
            Intrinsics.throwUninitializedPropertyAccessException("bankAdapter");
            throw null;
        }
        ((TextInputLayout) requestFundActivity.findViewById(R.id.tilRequestTo)).setError("Please select from options");
    }
}
