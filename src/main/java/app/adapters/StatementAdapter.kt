/*
 * Renders each mini-statement transaction as two lines, date, type and amount and then the
 * narration, with taps going to the listener.
 */
package app.adapters

import android.view.View
import com.v2s.r1v2.aeps.models.Transaction

/** Mini-statement rows: date, type, amount and narration. */
class StatementAdapter : RowAdapter<Transaction> {
    constructor(items: List<Transaction>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: Transaction): CharSequence = "${item.date}  ${item.txnType}  ${item.amount}\n${item.narration}"
}
