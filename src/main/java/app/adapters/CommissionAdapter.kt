/*
 * Turns each commission into one row that reads its operator name and margin, two spaces apart,
 * with taps going to the listener.
 */
package app.adapters

import android.view.View
import com.v2s.r1v2.models.Commission

/** Commission rows: operator and its margin. */
class CommissionAdapter : RowAdapter<Commission> {
    constructor(items: List<Commission>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: Commission): CharSequence = "${item.operatorName}  ${item.commission}"
}
