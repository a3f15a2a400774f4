package app.dialogs;

import android.content.DialogInterface;

import com.v2s.r1v2.utils.ExtKt;

import java.util.ArrayList;

/**
 * Dismisses the dialog and then runs the positive action, so the action runs with the dialog
 * closed; the button index is ignored.
 */
public final class PositiveDialogListener implements DialogInterface.OnClickListener {

    public final h.o.a.a positiveAction;
    public PositiveDialogListener(h.o.a.a positiveAction){
        this.positiveAction=positiveAction;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        h.o.a.a positiveAction=this.positiveAction;
        ArrayList<String> cities=ExtKt.CITIES;
        h.o.b.d_2.e(positiveAction, "$onPositiveClick");
        h.o.b.d_2.e(it, "dialog");
        it.dismiss();
        positiveAction.b();
    }
}
