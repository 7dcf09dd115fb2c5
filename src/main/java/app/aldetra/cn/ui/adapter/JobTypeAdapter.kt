/*
 * Shows job keywords as rows and highlights those whose isCheck is true. It has no click handling,
 * so any change in selection comes from whoever holds mList and notifies the adapter.
 */
package app.aldetra.cn.ui.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.aldetra.cn.R
import app.aldetra.cn.model.JobEntity

class JobTypeAdapter(private val mList: ArrayList<JobEntity>): RecyclerView.Adapter<JobTypeAdapter.Holder>() {

    /**
     * Rows map one-to-one to positions in the list passed to the constructor, which the adapter
     * keeps by reference.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val entity = mList[position]
        holder.bind(entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_job_type,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(entity: JobEntity){
            itemView.findViewById<TextView>(R.id.sKeywordNameTv).text = entity.word
            // Checked rows show the check icon and use the highlighted background and text colors.
            // Unchecked rows hide the icon and use the plain colors. Each branch sets all three
            // properties because a recycled view would otherwise keep the previous row's styling.
            if (entity.isCheck){
                itemView.findViewById<ImageView>(R.id.sChoiceKeywordIv).visibility = View.VISIBLE
                itemView.setBackgroundColor(Color.parseColor("#FCEFEB"))
                itemView.findViewById<TextView>(R.id.sKeywordNameTv).setTextColor(Color.parseColor("#F68765"))
            }else{
                itemView.findViewById<ImageView>(R.id.sChoiceKeywordIv).visibility = View.GONE
                itemView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                itemView.findViewById<TextView>(R.id.sKeywordNameTv).setTextColor(Color.parseColor("#333333"))
            }
        }
    }
}
