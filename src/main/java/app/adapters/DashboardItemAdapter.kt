/*
 * Binds the dashboard tiles to a RecyclerView, one tile per config item in list order. Each bind
 * sets the name, shows either the bundled icon or a remote image, and stores the item's key as the
 * tile's tag. That lets one shared click listener tell the tiles apart by key rather than by
 * position.
 */
package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.v2s.r1v2.models.ImageConfig
import com.v2s.r1v2.utils.inflateView
import com.v2s.r1v2.utils.loadImage
import com.v2s.storenetapp.R

/**
 * The dashboard's tiles: icon and name, with the tile's key as its tag for the click listener.
 */
class DashboardItemAdapter(val items: List<ImageConfig>, val clickListener: View.OnClickListener) :
    RecyclerView.Adapter<DashboardItemAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ivIcon: AppCompatImageView = view.findViewById(R.id.ivIcon)
        val tvName: AppCompatTextView = view.findViewById(R.id.tvName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflateView(R.layout.item_dashboard))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.tvName.text = item.name
        // A local-icon item always shows the one bundled drawable, and its icon field goes unused.
        if (item.isLocalIcon) holder.ivIcon.setImageResource(R.drawable.ic_icon) else holder.ivIcon.loadImage(item.icon)
        holder.itemView.tag = item.key
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun getItemCount() = items.size
}
