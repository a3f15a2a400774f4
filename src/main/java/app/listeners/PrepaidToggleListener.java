/*
 * Click listener on CommissionActivity that shows or hides the rvPrepaid list and turns the
 * ivTPrepaid arrow to match.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.CommissionActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

public final class PrepaidToggleListener implements View.OnClickListener {
    public final CommissionActivity activity;

    public PrepaidToggleListener(CommissionActivity activity) {
        this.activity = activity;
    }

    /**
     * The icon animates to 180 degrees when its rotation is exactly 0 and back to 0 otherwise; a
     * tap during an animation reads the mid-turn angle, so it heads to 0.
     */
    @Override
    public final void onClick(View view) {
        ((AppCompatImageView) activity.findViewById(R.id.ivTPrepaid)).animate().rotation(((AppCompatImageView) activity.findViewById(R.id.ivTPrepaid)).getRotation() == 0.0f ? 180.0f : 0.0f).start();
        RecyclerView recyclerView = (RecyclerView) activity.findViewById(R.id.rvPrepaid);
        // A visible list is hidden and an invisible or gone list is shown.
        boolean isVisible = recyclerView.getVisibility() == View.VISIBLE;
        if (isVisible) {
            ExtKt.hide(recyclerView);
        } else {
            ExtKt.show(recyclerView);
        }
    }
}
