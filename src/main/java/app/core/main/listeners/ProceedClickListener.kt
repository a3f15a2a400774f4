/*
 * Opens the operator's order screen from the e-commerce screen once the checks pass. The selected
 * operator goes along as an extra keyed by the OperatorList class name.
 */
package app.core.main.listeners

import android.content.Intent
import android.view.View
import com.v2s.r1v2.activities.ECommActivity
import com.v2s.r1v2.activities.OperatorActivity
import com.v2s.r1v2.models.OperatorList
import kotlinx.android.synthetic.main.activity_e_comm.*

/** Opens the order form of the picked operator; service and operator must be picked first. */
class ProceedClickListener(val activity: ECommActivity) : View.OnClickListener {
    override fun onClick(v: View?) = with(activity) {
        val operator = selectedOperator
        when {
            etService.text.isNullOrEmpty() -> tilService.error = "Please select service"
            // Both a selected operator and operator text are needed; if either is missing, the
            // operator error shows and nothing starts.
            operator == null || etOperator.text.isNullOrEmpty() -> tilOperator.error = "Please select operator"
            else -> startActivity(Intent(this, OperatorActivity::class.java).putExtra(OperatorList::class.java.name, operator))
        }
    }
}
