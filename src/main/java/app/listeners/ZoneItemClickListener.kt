package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.PrepaidPlansActivity
import com.v2s.r1v2.utils.CITIES
import com.v2s.storenetapp.R

/**
 * Takes the zone picked in the sheet (the view tag is its index) and loads the plans once both the
 * zone and the type are chosen.
 */
class ZoneItemClickListener(val activity: PrepaidPlansActivity, val bottomSheet: BottomSheetDialog) :
        View.OnClickListener {

    override fun onClick(v: View?) {
        activity.zone = CITIES[v?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etZone).setText(activity.zone)
        bottomSheet.dismiss()
        if (activity.zone.isNotEmpty() && activity.type.isNotEmpty()) activity.loadPlans()
    }
}
