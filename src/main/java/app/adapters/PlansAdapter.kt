package app.adapters

import android.view.View
import com.v2s.r1v2.models.Plan

/** Recharge plans: amount, validity and what the plan gives. */
class PlansAdapter : RowAdapter<Plan> {
    constructor(items: List<Plan>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: Plan): CharSequence = "₹ ${item.amount}  ${item.validity}\n${item.description}"
}
