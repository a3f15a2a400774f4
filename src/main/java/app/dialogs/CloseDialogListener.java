/*
 * Dismisses the dialog, then runs the stored action, for whichever button it is bound to.
 */
package app.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import android.content.DialogInterface;

public final class CloseDialogListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> closeAction;
    public CloseDialogListener(Function0<Unit> closeAction){
        this.closeAction=closeAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, and dismissal always happens before the action.
        dialog.dismiss();
        closeAction.invoke();
    }
}
