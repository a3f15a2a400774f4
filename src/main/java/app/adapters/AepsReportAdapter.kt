package app.adapters

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.v2s.r1v2.models.AepsReport
import com.v2s.r1v2.utils.inflateView
import com.v2s.storenetapp.R

/**
 * AEPS transactions, each with buttons that settle it to the bank or to the wallet; both buttons
 * carry the row's Int position as their tag.
 */
class AepsReportAdapter(val items: List<AepsReport>, val listener: View.OnClickListener) :
    RecyclerView.Adapter<AepsReportAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(parent.inflateView(R.layout.item_aeps_report))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.itemView.findViewById<AppCompatTextView>(R.id.tvText).text = "${item.orderId}  ₹ ${item.amount}\n${item.status}  ${item.date}"
        for (id in intArrayOf(R.id.btnBank, R.id.btnWallet)) {
            holder.itemView.findViewById<View>(id).tag = position
            holder.itemView.findViewById<View>(id).setOnClickListener(listener)
        }
    }

    override fun getItemCount() = items.size
}
