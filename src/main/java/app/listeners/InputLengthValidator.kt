/*
 * Text-change callback for a config-driven field. It clears the layout's error when the text is
 * non-empty and at most config.inputLength characters long, and otherwise shows an error with the
 * current length.
 */
package app.listeners

import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.models.LayoutConfig

class InputLengthValidator(val config: LayoutConfig, val layout: TextInputLayout) :
        (String)-> Unit{

    override fun invoke(text: String) {
        // With a limit of 10, lengths 1 to 10 pass, while lengths 0 and 11 show the error.
        if (text.isNotEmpty()  && text.length <= config.inputLength.toInt())
            layout.isErrorEnabled = false
        else
            layout.error = "Should be between 0-${config.inputLength} character:  ${text.length}"
    }
}
