package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.v2s.r1v2.utils.ExtKt;

import java.util.ArrayList;

/**
 * Dismisses the dialog and then runs the close action, so the dialog is shut first; the button
 * index is ignored.
 */
public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> closeAction;
    public CloseDialogListener(Function0<Unit> closeAction){
        this.closeAction=closeAction;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        Function0<Unit> closeAction=this.closeAction;
        ArrayList<String> cities = ExtKt.CITIES;
        Intrinsics.checkNotNullParameter(closeAction, "$closeDialogAction");
        Intrinsics.checkNotNullParameter(it, "dialog");
        it.dismiss();
        closeAction.invoke();
    }
}
