/*
 * Lists sent messages, showing the recipient's name, mobile number, template text and a delivery
 * status label. The label's text and colour are chosen from the integer value returned by
 * entity.Status(). The list passed in is used directly.
 */
package app.aldetra.cn.ui.adapter

import android.graphics.Color
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.aldetra.cn.R
import app.aldetra.cn.model.MessageStatusEntity
import kotlinx.android.synthetic.main.item_promote_number.view.*

import java.util.ArrayList

class PromoteNumberAdapter(private val mList:ArrayList<MessageStatusEntity>):RecyclerView.Adapter<PromoteNumberAdapter.Holder>(){

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_promote_number,parent,false)
        return Holder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class Holder(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bind(entity:MessageStatusEntity){
            // Name, mobile and template are copied from the entity on every bind, so recycled rows
            // never keep an old recipient.
            itemView.sNameTv.text = entity.name
            itemView.sMobileTv.text = entity.mobile
            itemView.sContentTv.text = entity.template

            // Values 0, 1 and 2 map to the pending, sent and failed labels, each with its own
            // colour. Any other value leaves the text and colour this recycled view showed last.
            when(entity.Status().value){
                0->{
                    itemView.sMessageStatusTv.text = "等待成功"
                    itemView.sMessageStatusTv.setTextColor(Color.parseColor("#000000"))
                }
                1->{
                    itemView.sMessageStatusTv.text = "发送成功"
                    itemView.sMessageStatusTv.setTextColor(Color.parseColor("#6bdd92"))
                }
                2->{
                    itemView.sMessageStatusTv.text = "发送失败"
                    itemView.sMessageStatusTv.setTextColor(Color.parseColor("#ff0000"))
                }
            }
        }
    }

}
