package app.listeners

import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.DTHActivity
import com.v2s.r1v2.activities.DTHPlansActivity

/** Opens the DTH plans of the chosen operator; the picked amount comes back as request 201. */
class OpenPlansClick(val activity: DTHActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivityForResult(Intent(activity, DTHPlansActivity::class.java)
            .putExtra("Operator", activity.operator), 201)
    }
}
