/*
 * Opens the payment mode picker on the fund request screen. On click, it puts the activity's
 * paymentModeAdapter into the bottom sheet's RecyclerView and then shows the sheet. The
 * RecyclerView is looked up in the view given to the constructor, not in the clicked view. If the
 * adapter is not yet set, the click throws instead of showing the sheet.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.storenetapp.R;

import app.adapters.BankAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class RequestFundModeClickListener implements View.OnClickListener {
    public final RequestFundActivity activity;
    public final BottomSheetDialog bottomSheetDialog;
    public final View view;

    public RequestFundModeClickListener(View view, RequestFundActivity requestFundActivity, BottomSheetDialog bottomSheetDialog) {
        this.view = view;
        this.activity = requestFundActivity;
        this.bottomSheetDialog = bottomSheetDialog;
    }

    @Override
    public final void onClick(View clickedView) {
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rvBottomSheet);
        BankAdapter bankAdapter = activity.paymentModeAdapter;
        // The adapter is attached before show so the sheet opens with the mode list already bound.
        if (bankAdapter != null) {
            recyclerView.setAdapter(bankAdapter);
            bottomSheetDialog.show();
            return;
        }
        // This is reached only when paymentModeAdapter is still unset; it throws
        // UninitializedPropertyAccessException, so the sheet is not shown.
        Intrinsics.throwUninitializedPropertyAccessException("modeAdapter");
        throw null;
    }
}
