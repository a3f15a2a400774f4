/*
 * Toggles the DTH commission section: the arrow rotates between 0 and 180 degrees and the row list
 * is shown or hidden.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.v2s.r1v2.activities.CommissionActivity;
import com.v2s.r1v2.utils.ExtKt;
import com.v2s.storenetapp.R;

/**
 * Expands or collapses the DTH commission rows, turning the section's arrow.
 */
public final class DthClickListener implements View.OnClickListener {
    public final CommissionActivity activity;

    public DthClickListener(CommissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppCompatImageView arrow = activity.findViewById(R.id.ivTDTH);
        // Only a rotation of exactly 0 turns to 180; any other angle, including one caught
        // mid-animation, turns back to 0.
        arrow.animate().rotation(arrow.getRotation() == 0.0f ? 180.0f : 0.0f).start();
        RecyclerView rows = activity.findViewById(R.id.rvDTH);
        // Any state other than VISIBLE counts as collapsed, so the rows are shown.
        if (rows.getVisibility() == View.VISIBLE) {
            ExtKt.hide(rows);
        } else {
            ExtKt.show(rows);
        }
    }
}
