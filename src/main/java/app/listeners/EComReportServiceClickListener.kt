/*
 * Handles a service pick in the e-commerce report. It records the service and narrows the
 * activity's operators to that service, sorted by name. It puts an All Operator entry first and
 * resets the operator choice to 0.
 */
package app.listeners

import android.view.View
import android.widget.AutoCompleteTextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.v2s.r1v2.activities.EComReportActivity
import com.v2s.r1v2.models.OperatorList
import com.v2s.storenetapp.R

class EComReportServiceClickListener(val activity: EComReportActivity,
                                     val bottomSheet: BottomSheetDialog):
        View.OnClickListener {

    override fun onClick(view: View?) {
        val serviceList = activity.services[view?.tag as Int]
        activity.findViewById<AutoCompleteTextView>(R.id.etService)
                .setText(serviceList.serviceName)
        activity.serviceId = serviceList.serviceID
        bottomSheet.dismiss()
        // Service ID 0 keeps every operator. Any other ID keeps only the operators with that
        // serviceID, so ID 3 keeps those whose serviceID is 3.
        val operatorList = if (serviceList.serviceID == 0){
            activity.operators
        } else {
            val operators = arrayListOf<OperatorList>()
            activity.operators.forEach {
                if (it.serviceID == serviceList.serviceID)
                    operators.add(it)
            }
            operators
        }
        activity.operatorsFiltered.clear()
        activity.operatorsFiltered.addAll(operatorList.sortedWith(OperatorNameComparator<OperatorList>()))
        // It is inserted after sorting, so the All Operator entry with ID 0 stays at position 0
        // and is not sorted among the names.
        activity.operatorsFiltered.add(0, OperatorList(0, "All Operator", 0, 0))
        activity.operatorAdapter.notifyDataSetChanged()
        // Cleared because an earlier operator choice may not belong to the new service: back to All Operator.
        activity.findViewById<AutoCompleteTextView>(R.id.etOperator).setText("")
        activity.operatorId = 0
    }
}
