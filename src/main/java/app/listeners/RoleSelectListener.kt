package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.ManageMemberActivity
import com.v2s.r1v2.models.KeyValue
import com.v2s.storenetapp.R

/**
 * Takes the role picked for the member search; the view tag is its index in list.
 */
class RoleSelectListener(
        val list: List<KeyValue>,
        val activity: ManageMemberActivity,
        val bottomSheet: BottomSheetDialog) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        val role = list[v?.tag as Int]
        activity.role = role.value
        activity.findViewById<AutoCompleteTextView>(R.id.etRole).setText(role.text)
        bottomSheet.dismiss()
    }
}
