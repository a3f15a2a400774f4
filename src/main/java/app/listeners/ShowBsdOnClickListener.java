package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.v2s.r1v2.activities.EComReportActivity;

/**
 * Shows the bsdStatus dialog on click. The clicked view is ignored, so any view can carry this
 * listener.
 */
public final class ShowBsdOnClickListener implements View.OnClickListener {
    public final f.h.a.b.g.d_2 bsdStatus;

    public ShowBsdOnClickListener(f.h.a.b.g.d_2 bsdStatus) {
        this.bsdStatus = bsdStatus;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.bsdStatus;
        int defaultIndex = EComReportActivity.DEFAULT_INDEX;
        h.o.b.d_2.e(dialog, "$bsdStatus");
        dialog.show();
    }
}
