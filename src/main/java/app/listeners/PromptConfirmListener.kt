/*
 * Confirms a web page's JavaScript prompt with the text typed into the dialog's input field. It
 * hides the keyboard, passes the text to the JsPromptResult, then calls the activity's
 * dismissCallback.
 */
package app.listeners

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.JsPromptResult
import com.google.android.material.textfield.TextInputEditText
import com.v2s.r1v2.activities.BaseActivity
import com.v2s.storenetapp.R

class PromptConfirmListener(
        val activity: BaseActivity,
        val view: View,
        val promptResult: JsPromptResult?): View.OnClickListener {

    override fun onClick(v: View?) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The window token comes from the input field inside the given view, not from the clicked
        // view v.
        imm.hideSoftInputFromWindow(view.findViewById<TextInputEditText>(R.id.etInput).windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        // With a null promptResult nothing is confirmed, but the dismiss callback still runs.
        promptResult?.confirm(view.findViewById<TextInputEditText>(R.id.etInput).text.toString())
        activity.dismissCallback.invoke()
    }
}
