package app.dialogs;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.v2s.r1v2.utils.ExtKt;

import java.util.ArrayList;

/**
 * Dismisses the dialog and then runs the close action, so the dialog is shut first; the button
 * index is ignored.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final h.o.a.a closeAction;
    public CloseDialogListener(h.o.a.a closeAction){
        this.closeAction=closeAction;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        h.o.a.a closeAction=this.closeAction;
        ArrayList<String> cities = ExtKt.CITIES;
        Intrinsics.checkNotNullParameter(closeAction, "$closeDialogAction");
        Intrinsics.checkNotNullParameter(it, "dialog");
        it.dismiss();
        closeAction.b();
    }
}
