/*
 * Renders each recharge as two lines: the mobile, operator and rupee amount first, then status and
 * date, with taps going to the shared listener.
 */
package app.adapters

import android.view.View
import com.v2s.r1v2.models.RechargeHistory

/** Recharges: number, operator, amount, status and date. */
class RechargeHistoryAdapter : RowAdapter<RechargeHistory> {
    constructor(items: List<RechargeHistory>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: RechargeHistory): CharSequence = "${item.mobile}  ${item.operatorName}  ₹ ${item.amount}\n${item.status}  ${item.date}"
}
