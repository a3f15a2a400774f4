/*
 * Renders e-commerce and BBPS report rows in one mixed list and picks each row's text by the
 * item's type. Taps go to either a listener or a callback that gets the position and the item.
 */
package app.adapters

import android.view.View
import com.v2s.r1v2.models.BBPSReport
import com.v2s.r1v2.models.EComReport

/** Report rows: the e-commerce orders, or the BBPS bill payments. */
class ReportAdapter : RowAdapter<Any> {
    constructor(items: List<Any>, listener: View.OnClickListener) : super(items, listener)
    constructor(items: List<Any>, onItemClick: (Int, Any) -> Unit) : super(items, onItemClick)

    /**
     * An item of any other type shows its toString text instead of failing.
     */
    override fun text(item: Any): CharSequence = when (item) {
        is EComReport -> "${item.orderId}  ${item.serviceName} ${item.operatorName}\n₹ ${item.amount}  ${item.status}  ${item.date}"
        is BBPSReport -> "${item.orderId}  ${item.billerName} ${item.consumerNumber}\n₹ ${item.amount}  ${item.status}  ${item.date}"
        else -> item.toString()
    }
}
