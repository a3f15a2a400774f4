/*
 * Click listener that opens PrepaidPlansActivity for a result, passing the PrepaidActivity's
 * operator and number with BestOffer set to false.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.v2s.r1v2.activities.PrepaidActivity;
import com.v2s.r1v2.activities.PrepaidPlansActivity;

public final class PrepaidPlansClickListener implements View.OnClickListener {

    public final PrepaidActivity activity;

    public PrepaidPlansClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Request code 201 identifies this launch when its result comes back to PrepaidActivity.
        activity.startActivityForResult(new Intent(activity, PrepaidPlansActivity.class).putExtra("Operator", activity.operator).putExtra("Number", activity.number).putExtra("BestOffer", false), 201);
    }
}
