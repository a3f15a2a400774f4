package app.core.main.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.DTHPlansActivity
import com.v2s.r1v2.utils.PACK_DURATIONS
import com.v2s.storenetapp.R

/**
 * Takes the pack duration picked in the sheet (the view tag is its index) and loads its plans.
 */
class PackSelectListener(val activity: DTHPlansActivity, val bottomSheet: BottomSheetDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.packType = PACK_DURATIONS[v?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etPack).setText(activity.packType, false)
        bottomSheet.dismiss()
        activity.fetchPlans()
    }
}
