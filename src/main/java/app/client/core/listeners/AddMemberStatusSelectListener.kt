package app.client.core.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.AddMemberActivity
import com.v2s.storenetapp.R

/**
 * Takes the status picked in the sheet; the view tag is its index in list.
 */
class AddMemberStatusSelectListener(
        val activity: AddMemberActivity,
        val list: List<String>,
        val bottomSheet: BottomSheetDialog) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        activity.status = list[v?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etStatus).setText(activity.status)
        bottomSheet.dismiss()
    }
}
