package app.client.core.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.AddMemberActivity
import com.v2s.storenetapp.R

/**
 * Takes the group picked in the sheet; the view tag is its index in activity.groupList.
 */
class AddMemberGroupClickListener(val activity: AddMemberActivity,
                                  val bottomSheet: BottomSheetDialog) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        val group = activity.groupList[v?.tag as Int]
        activity.group = group.value
        activity.findViewById<AutoCompleteTextView>(R.id.etGroup).setText(group.text)
        bottomSheet.dismiss()
    }
}
