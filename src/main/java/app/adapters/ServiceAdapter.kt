package app.adapters

import android.view.View
import com.v2s.r1v2.models.ServiceList

/** Rows of the list, one text each. */
class ServiceAdapter : RowAdapter<ServiceList> {
    constructor(items: List<ServiceList>, listener: View.OnClickListener) : super(items, listener)

    override fun text(item: ServiceList): CharSequence = item.serviceName ?: ""
}
