package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.PrepaidPlansActivity
import com.v2s.r1v2.utils.RECHARGE_TYPES
import com.v2s.storenetapp.R

/**
 * Takes the type picked in the sheet (the view tag is its index) and loads the plans once both the
 * zone and the type are chosen.
 */
class TypeItemClickListener(val activity: PrepaidPlansActivity, val bottomSheet: BottomSheetDialog) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        activity.type = RECHARGE_TYPES[v?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etType).setText(activity.type)
        bottomSheet.dismiss()
        if (activity.zone.isNotEmpty() && activity.type.isNotEmpty()) activity.loadPlans()
    }
}
