/*
 * On click, places the request-fund screen's requestToAdapter in the bottom sheet's RecyclerView
 * and then shows the sheet. As a result, the sheet lists the payer entries from that adapter.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.v2s.r1v2.activities.RequestFundActivity;
import com.v2s.storenetapp.R;

public final class RequestFundPayerClickListener implements View.OnClickListener {
    public final BottomSheetDialog dialog;
    public final RequestFundActivity activity;
    public final View view;

    public RequestFundPayerClickListener(View view, RequestFundActivity requestFundActivity, BottomSheetDialog dialog) {
        this.view = view;
        this.activity = requestFundActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // The RecyclerView is looked up in the stored sheet content view, not in the clicked view,
        // which this method ignores.
        RecyclerView recyclerView = (RecyclerView) this.view.findViewById(R.id.rvBottomSheet);
        recyclerView.setAdapter(activity.requestToAdapter);
        dialog.show();
    }
}
