package app.adapters

import android.view.View
import com.v2s.r1v2.models.Ledger

/** Ledger entries: date, description, credit, debit and balance. */
class LedgerAdapter : RowAdapter<Ledger> {
    constructor(items: List<Ledger>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: Ledger): CharSequence = "${item.date}  ${item.description}\nCr ${item.credit}  Dr ${item.debit}  Bal ${item.balance}"
}
