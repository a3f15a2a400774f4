package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.v2s.r1v2.utils.ExtKt;

import java.util.ArrayList;

/**
 * Dismisses the dialog and then runs the negative action, so the action runs with the dialog
 * closed; the button index is ignored.
 */
public final class NegativeDialogListener implements DialogInterface.OnClickListener {
    public final h.o.a.a negativeAction;
    public NegativeDialogListener(h.o.a.a negativeAction){
        this.negativeAction=negativeAction;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        h.o.a.a negativeAction=this.negativeAction;
        ArrayList<String> cities=ExtKt.CITIES;
        Intrinsics.checkNotNullParameter(negativeAction, "$onNegativeClick");
        Intrinsics.checkNotNullParameter(it, "dialog");
        it.dismiss();
        negativeAction.b();
    }
}
