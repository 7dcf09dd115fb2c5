/*
 * Displays entries as read-only rows. Each bind copies the entity's name, address and mobile into
 * the row's three text views, with no click handling or per-row state.
 */
package app.aldetra.cn.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.aldetra.cn.R
import app.aldetra.cn.model.NumberDetailsEntity

class NumberDetailsAdapter(private val mList: ArrayList<NumberDetailsEntity>):RecyclerView.Adapter<NumberDetailsAdapter.Holder>() {

    /**
     * The list is kept by reference, so the caller's changes to it appear once the adapter is
     * notified.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = mList[position]
        holder.bind(entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_number,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * All three fields are overwritten on every bind, so a recycled row shows only the current
         * entity's values.
         */
        fun bind(entity: NumberDetailsEntity){
            itemView.findViewById<TextView>(R.id.sNameTv).text = entity.name
            itemView.findViewById<TextView>(R.id.sAddressTv).text = entity.address
            itemView.findViewById<TextView>(R.id.sNumberTv).text = entity.mobile
        }

    }
}
