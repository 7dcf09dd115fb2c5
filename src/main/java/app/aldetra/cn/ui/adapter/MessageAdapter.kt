/*
 * Binds each MessageEntity in the given list to an item_message row showing its title and time.
 * The list is read live, so callers must notify the adapter after changing it.
 */
package app.aldetra.cn.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.aldetra.cn.R
import app.aldetra.cn.model.MessageEntity

/**
 * 系统消息：标题与时间
 */
class MessageAdapter(private val mList: ArrayList<MessageEntity>) : RecyclerView.Adapter<MessageAdapter.Holder>() {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_message, parent, false))

    override fun getItemCount(): Int = mList.size

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(entity: MessageEntity) {
            // Views are looked up on every bind; an entity with null fields shows empty text.
            itemView.findViewById<TextView>(R.id.sTitleTv).text = entity.title
            itemView.findViewById<TextView>(R.id.sTimeTv).text = entity.time
        }
    }
}
