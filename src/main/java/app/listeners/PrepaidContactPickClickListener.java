package app.listeners;

import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import com.v2s.r1v2.activities.PrepaidActivity;

public final class PrepaidContactPickClickListener implements View.OnClickListener {
    public final PrepaidActivity activity;

    public PrepaidContactPickClickListener(PrepaidActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the system phone-number picker. The chosen contact comes back to PrepaidActivity's
        // activity result under request code 101.
        activity.startActivityForResult(new Intent(
                Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        ), 101);
    }
}
