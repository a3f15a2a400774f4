package com.v2s.r1v2.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.v2s.r1v2.models.KeyValue
import com.v2s.r1v2.utils.inflateView
import com.v2s.storenetapp.R

/**
 * A one-line list of KeyValue texts for the bottom sheets; a row's tag is its Int position.
 */
class RoleAdapter(val list: List<KeyValue>, val clickListener: View.OnClickListener) :
    RecyclerView.Adapter<RoleAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvText: AppCompatTextView = view.findViewById(R.id.tvText)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflateView(R.layout.item_bottom_sheet))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvText.text = list[position].text
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount() = list.size
}
