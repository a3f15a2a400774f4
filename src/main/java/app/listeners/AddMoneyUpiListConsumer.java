/*
 * Replaces the UPI order history on the add-money screen with the data from a response. It then
 * refreshes the list adapter and shows or hides the no-data image based on the new list size.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.AddMoneyUpiActivity;
import com.v2s.r1v2.models.UpiOrderHistoryResponse;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

import io.reactivex.functions.Consumer;

public final class AddMoneyUpiListConsumer implements Consumer {
    public final AddMoneyUpiActivity activity;

    public AddMoneyUpiListConsumer(AddMoneyUpiActivity addMoneyUpiActivity) {
        this.activity = addMoneyUpiActivity;
    }

    @Override
    public final void accept(Object obj) {
        UpiOrderHistoryResponse response = (UpiOrderHistoryResponse) obj;
        // Clearing first makes the list match only this response, so repeated loads do not pile up
        // entries.
        activity.upiHistory.clear();
        activity.upiHistory.addAll(response.getData());
        RecyclerView.Adapter adapter = activity.adapter;
        adapter.notifyDataSetChanged();
        AppCompatImageView noDataView = (AppCompatImageView) activity.findViewById(R.id.ivNoData);
        // This check runs after the list is filled, so a response with no entries (size 0) shows
        // the no-data image.
        if (activity.upiHistory.size() > 0) {
            ExtKt.hide(noDataView);
        } else {
            ExtKt.show(noDataView);
        }
    }
}
