package app.adapters

import android.view.View
import com.v2s.r1v2.models.Operator
import com.v2s.r1v2.models.OperatorList

/** Operators by name: the recharge operators, or the e-commerce ones. */
class OperatorAdapter(items: List<Any>, listener: View.OnClickListener) : RowAdapter<Any>(items, listener) {
    override fun text(item: Any): CharSequence = when (item) {
        is Operator -> item.operatorName
        is OperatorList -> item.operatorName
        else -> item.toString()
    }
}
