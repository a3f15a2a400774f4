package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.v2s.r1v2.utils.inflateView
import com.v2s.storenetapp.R

/**
 * A list of one-text rows; a row's tag is its Int position, and a tap goes to the listener, or to
 * onItemClick with the position and the item.
 */
open class RowAdapter<T>(val items: List<T>, val listener: View.OnClickListener) :
    RecyclerView.Adapter<RowAdapter.ViewHolder>() {

    constructor(items: List<T>, onItemClick: (Int, T) -> Unit) :
            this(items, View.OnClickListener { onItemClick(it.tag as Int, items[it.tag as Int]) })

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The row's text. */
    open fun text(item: T): CharSequence = item.toString()

    open val rowLayout: Int get() = R.layout.item_bottom_sheet

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflateView(rowLayout))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvText).text = text(items[position])
        holder.itemView.tag = position
        holder.itemView.setOnClickListener(listener)
    }

    override fun getItemCount() = items.size
}
