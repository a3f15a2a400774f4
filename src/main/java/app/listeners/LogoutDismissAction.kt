package app.listeners

import androidx.appcompat.app.AlertDialog

/**
 * Closes the logout dialog it was made for.
 */
class LogoutDismissAction(val dialog: AlertDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
