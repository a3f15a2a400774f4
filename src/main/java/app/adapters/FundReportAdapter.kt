package app.adapters

import android.view.View
import com.v2s.r1v2.models.FundReport

/** Fund requests: date, amount, status, mode and bank. */
class FundReportAdapter : RowAdapter<FundReport> {
    constructor(items: List<FundReport>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: FundReport): CharSequence = "${item.date}  ₹ ${item.amount}  ${item.status}\n${item.paymentMode} ${item.bankName}"
}
