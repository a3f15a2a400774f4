package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;


public final class PrepaidContactPickClickListener implements View.OnClickListener {
    public final Activity activity;

    public PrepaidContactPickClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Opens the system phone-number picker. The chosen contact comes back to the recharge screen's
        // activity result under request code 101.
        activity.startActivityForResult(new Intent(
                Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI
        ), 101);
    }
}
