/*
 * Handles a role pick on the login screen. The tag indexes the given list, and a non-blank value
 * is saved as the ROLE preference. The role text without spaces is kept on the activity, while the
 * field shows the text as it is.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.LoginActivity
import com.v2s.r1v2.models.KeyValue
import com.v2s.storenetapp.R
import app.dialogs.AppConstants

class LoginRoleClickListener(
        val list: List<KeyValue>,
        val activity: LoginActivity,
        val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(v: View?) {
        val role = list[v?.tag as Int]
        // A blank value leaves any previously saved ROLE in place.
        if (role.value.isNotBlank())
            AppConstants.getPrefs().edit().putString("ROLE", role.value).apply()
        // Every space is removed, so "A B" becomes "AB", while the field still shows "A B".
        activity.role = role.text.replace(" ", "")
        activity.findViewById<AutoCompleteTextView>(R.id.etRole).setText(role.text)
        bottomSheet.dismiss()
    }
}
