/*
 * Dismisses the dialog, then runs the stored negative action, whichever button index is passed.
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.DialogInterface;

public final class NegativeDialogListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> negativeAction;
    public NegativeDialogListener(Function0<Unit> negativeAction){
        this.negativeAction=negativeAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissal comes first, so the action runs after the dialog is told to close.
        dialog.dismiss();
        negativeAction.invoke();
    }
}
