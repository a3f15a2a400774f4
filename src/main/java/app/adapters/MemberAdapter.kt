/*
 * Renders each member as two lines, the name with the member id in brackets and then the mobile,
 * with taps going to the listener.
 */
package app.adapters

import android.view.View
import com.v2s.r1v2.models.MemberReport

/** Members: name, member id and mobile. */
class MemberAdapter : RowAdapter<MemberReport> {
    constructor(items: List<MemberReport>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: MemberReport): CharSequence = "${item.name} (${item.memID})\n${item.mobile}"
}
