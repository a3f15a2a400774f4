/*
 * Handles a service pick on the e-commerce screen. It shows the service name and rebuilds
 * operatorsFiltered from the operators whose serviceID matches, sorted by name. It then refreshes
 * the operator adapter and clears the operator field.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.ECommActivity
import com.v2s.r1v2.models.OperatorList
import com.v2s.storenetapp.R

class ECommServiceClickListener(val activity: ECommActivity,
                                val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(v: View?) {
        val serviceList = activity.services[v?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etService)
                .setText(serviceList.serviceName)
        bottomSheet.dismiss()
        // There is no service ID 0 case and no All Operator entry here. A service with no matching
        // operators leaves the filtered list empty.
        val operators = arrayListOf<OperatorList>()
        activity.operators.forEach {
            if (it.serviceID == serviceList.serviceID)
                operators.add(it)
        }
        activity.operatorsFiltered.clear()
        activity.operatorsFiltered.addAll(operators.sortedWith(OperatorNameComparator()))
        activity.operatorAdapter.notifyDataSetChanged()
        // Only the field text is cleared here; selectedOperator is not changed.
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText("")
    }
}
