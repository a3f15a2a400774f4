/*
 * Click handler for the bank chooser: once the activity has a payment mode, it puts the activity's
 * bankAdapter on the rvBottomSheet list inside the captured view and shows the bottom sheet; with
 * an empty payment mode it sets an error on tilRequestTo instead.
 */
package app.listeners;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BankAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.storenetapp.R;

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
        // A payment mode must be chosen first; an empty string blocks the sheet and leads to the
        // error below.
        if (activity.paymentMode.length() > 0) {
            // The captured view is searched rather than the activity, so rvBottomSheet is expected
            // in the sheet's own layout.
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvBottomSheet);
            BankAdapter bankAdapter = activity.bankAdapter;
            if (bankAdapter != null) {
                recyclerView.setAdapter(bankAdapter);
                // The adapter is attached before showing, so the sheet opens with the bank list
                // already in place.
                bottomSheetDialog.show();
                return;
            }
            // With no bankAdapter, a NullPointerException is thrown and the bottomSheetDialog stays closed.
            Intrinsics.throwUninitializedPropertyAccessException("bankAdapter");
            throw null;
        }
        ((TextInputLayout) activity.findViewById(R.id.tilRequestTo)).setError("Please select from options");
    }
}
