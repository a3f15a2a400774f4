package app.adapters

import android.view.View
import com.v2s.r1v2.models.UpiHistory

/** UPI top-up orders: order, amount, status and date. */
class UpiHistoryAdapter : RowAdapter<UpiHistory> {

    constructor(items: List<UpiHistory>, onItemClick: (Int, UpiHistory) -> Unit) : super(items, onItemClick)

    override fun text(item: UpiHistory): CharSequence = "${item.orderId}  ₹ ${item.amount}\n${item.status}  ${item.date}"
}
