package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import com.v2s.r1v2.utils.ExtKt;

import java.util.ArrayList;

/**
 * Dismisses the dialog and then runs the positive action, so the action runs with the dialog
 * closed; the button index is ignored.
 */
public final class PositiveDialogListener implements DialogInterface.OnClickListener {

    public final Function0<Unit> positiveAction;
    public PositiveDialogListener(Function0<Unit> positiveAction){
        this.positiveAction=positiveAction;
    }

    @Override
    public final void onClick(DialogInterface it, int i) {
        Function0<Unit> positiveAction=this.positiveAction;
        ArrayList<String> cities=ExtKt.CITIES;
        Intrinsics.checkNotNullParameter(positiveAction, "$onPositiveClick");
        Intrinsics.checkNotNullParameter(it, "dialog");
        it.dismiss();
        positiveAction.invoke();
    }
}
