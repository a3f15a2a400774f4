package app.adapters

import android.view.View
import com.v2s.r1v2.models.BankData

/** Rows of the list, one text each. */
class AepsBankAdapter : RowAdapter<BankData> {
    constructor(items: List<BankData>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: BankData): CharSequence = item.bankName ?: ""
}
