/*
 * Handles a tap on a state row in a bottom sheet. The row's tag indexes the activity's stateList,
 * and the chosen text is stored on the activity and shown in the state field before the sheet
 * closes.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.AddMemberActivity
import com.v2s.storenetapp.R

class AddMemberStateClickListener(val activity: AddMemberActivity,
                                  val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(v: View?) {
        // The view tag must be an Int position in stateList; a null view or a non-Int tag makes
        // the cast throw.
        val state = activity.stateList[v?.tag as Int]
        activity.state = state.text
        activity.findViewById<AutoCompleteTextView>(R.id.etState).setText(activity.state)
        bottomSheet.dismiss()
    }
}
