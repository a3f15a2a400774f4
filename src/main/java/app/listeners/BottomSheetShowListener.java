package app.listeners;

import android.app.Dialog;
import android.view.View;

import com.v2s.r1v2.activities.LoginActivity;

/**
 * Click handler that shows the bottom sheet passed in at construction; every click reuses that
 * same dialog.
 */
public final class BottomSheetShowListener implements View.OnClickListener {
    public final f.h.a.b.g.d_2 bottomSheet;
    public BottomSheetShowListener(f.h.a.b.g.d_2 bottomSheet){
        this.bottomSheet=bottomSheet;
    }

    @Override
    public final void onClick(View v) {
        Dialog it= bottomSheet;
        int i=LoginActivity.DEFAULT_VALUE;
        h.o.b.d_2.e(it, "$bottomSheetRole");
        it.show();
    }
}
