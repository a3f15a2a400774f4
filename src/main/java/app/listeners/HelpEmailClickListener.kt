/*
 * Sends the user's support query by email. When the query field is not empty, it builds an
 * ACTION_SEND intent addressed to the EMAIL preference, with a fixed subject and the query as the
 * body, and opens a chooser. An empty query sets an error on the query layout instead.
 */
package app.listeners

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.v2s.r1v2.activities.HelpActivity
import com.v2s.storenetapp.R
import app.dialogs.AppConstants

class HelpEmailClickListener(val activity: HelpActivity): View.OnClickListener{

    override fun onClick(v: View?) {
        if (activity.findViewById<TextInputEditText>(R.id.etQuery).text.toString().isNotEmpty()) {
            // A missing EMAIL preference gives an empty address, and the intent still goes out
            // with that empty recipient.
            val email = AppConstants.getPrefs()
                    .getString("EMAIL", "") ?: ""
            val query = activity.findViewById<TextInputEditText>(R.id.etQuery).text.toString()
            val intent = Intent(android.content.Intent.ACTION_SEND)
            intent.data = Uri.parse("mailto:")
            // Setting the type after the data clears the data, so the intent carries only the
            // text/plain type.
            intent.type = "text/plain"
            val to = arrayOf(email)
            intent.putExtra(android.content.Intent.EXTRA_EMAIL, to)
            intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Need Support")
            intent.putExtra(android.content.Intent.EXTRA_TEXT, query)
            // Any failure to start the chooser is shown to the user as an alert with the exception
            // message.
            try {
                activity.startActivity(
                        Intent.createChooser(
                                intent,
                                "Choose Email Client..."
                        )
                )
            } catch (e: Exception) {
                activity.alertDialog(e.message.toString(), {})
            }
        } else
            activity.findViewById<TextInputLayout>(R.id.tilQuery)
                    .error = "Please enter your query"
    }
}
