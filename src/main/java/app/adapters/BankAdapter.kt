package app.adapters

import android.view.View

/** Rows of plain texts: banks, modes, statuses, quantities. */
class BankAdapter : RowAdapter<String> {
    constructor(items: List<String>, listener: View.OnClickListener) : super(items, listener)
    constructor(items: List<String>, onItemClick: (Int, String) -> Unit) : super(items, onItemClick)

    override fun text(item: String): CharSequence = item
}
