package com.v2s.r1v2.adapters

import android.view.View
import app.adapters.RowAdapter
import com.v2s.r1v2.models.KeyValue

/**
 * The bottom sheets' lists of KeyValue texts: roles, states, groups, statuses.
 */
class RoleAdapter(list: List<KeyValue>, clickListener: View.OnClickListener) : RowAdapter<KeyValue>(list, clickListener) {
    override fun text(item: KeyValue): CharSequence = item.text
}
