package app.listeners

import com.google.android.material.textfield.TextInputLayout

/** Clears a custom field's error once it has text. */
class ClearErrorWatcher(val layout: TextInputLayout) : (String) -> Unit {
    override fun invoke(text: String) {
        if (text.isNotEmpty()) layout.isErrorEnabled = false
    }
}
