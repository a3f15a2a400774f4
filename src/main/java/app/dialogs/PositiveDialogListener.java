/*
 * Dismisses the dialog, then runs the stored positive action, whichever button index is passed.
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.DialogInterface;

public final class PositiveDialogListener implements DialogInterface.OnClickListener {

    public final Function0<Unit> positiveAction;
    public PositiveDialogListener(Function0<Unit> positiveAction){
        this.positiveAction=positiveAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the action runs after the dialog is told to close.
        dialog.dismiss();
        positiveAction.invoke();
    }
}
