package app.listeners

import com.v2s.r1v2.activities.ChangePasswordActivity

/**
 * Closes the change-password screen once its dialog is closed after a change; after a refused
 * change the screen stays for the fields to be edited.
 */
class PasswordDialogListener(val isChanged: Boolean, val activity: ChangePasswordActivity) : () -> Unit {
    override fun invoke() {
        if (isChanged) activity.finish()
    }
}
