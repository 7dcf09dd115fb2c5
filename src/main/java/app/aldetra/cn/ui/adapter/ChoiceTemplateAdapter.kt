/*
 * Lists templates with their title and body, and reports taps to the OperateListener given at
 * construction. Binding writes the row position into the tags of the row, its edit icon and its
 * select icon. The shared click listener reads that tag to find the entity. It calls edit for the
 * edit icon and choice for anything else. setEditStatus flips mEditStatus and rebinds all rows,
 * which switches between showing the edit icon and the select icon.
 */
package app.aldetra.cn.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.aldetra.cn.model.TemplateEntity
import app.aldetra.cn.R

class ChoiceTemplateAdapter(private val mList:ArrayList<TemplateEntity>,
                            private var mOperateListener:OperateListener):RecyclerView.Adapter<ChoiceTemplateAdapter.Holder>() {

    /**
     * When true, rows show the select icon in place of the edit icon. Holder.bind reads this flag.
     */
    private var mEditStatus = false

    /**
     * For example, tapping the edit icon on the row at position 2 calls edit(mList[2], 2), while
     * tapping elsewhere on that row calls choice(mList[2], 2).
     */
    private var mOnClickListener = View.OnClickListener {
        val position = it.tag.toString().toInt()
        val entity = mList[position]
        when(it.id){
            app.zhaorenmai.cn.R.id.sEditStv-> mOperateListener.edit(entity,position)
            else-> mOperateListener.choice(entity,position)
        }
    }

    fun setEditStatus(editStatus:Boolean){
        mEditStatus = editStatus
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.sEditStv).tag = position
        holder.itemView.findViewById<ImageView>(R.id.sSelectIv).tag = position
        holder.itemView.tag = position
        val entity = mList[position]
        holder.bind(entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choice_template,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.findViewById<ImageView>(R.id.sEditStv).setOnClickListener(mOnClickListener)
            itemView.setOnClickListener(mOnClickListener)
        }

        fun bind(entity: TemplateEntity){
            itemView.findViewById<TextView>(R.id.sTitleTv).text = entity.title
            itemView.findViewById<TextView>(R.id.sContentTv).text = entity.template
            // In edit mode the edit icon is INVISIBLE rather than GONE, so it keeps its space.
            // Outside edit mode the select icon is GONE. Both icons are set in each branch so a
            // recycled row never keeps the other mode's state.
            if (mEditStatus){
                itemView.findViewById<ImageView>(R.id.sSelectIv).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.sEditStv).visibility = View.INVISIBLE
            }else{
                itemView.findViewById<ImageView>(R.id.sSelectIv).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.sEditStv).visibility = View.VISIBLE
            }
            // The checkmark image follows isCheck on every bind, whether or not the select icon is
            // visible.
            if (entity.isCheck){
                itemView.findViewById<ImageView>(R.id.sSelectIv).setImageResource(R.drawable.select)
            }else{
                itemView.findViewById<ImageView>(R.id.sSelectIv).setImageResource(R.drawable.un_select)
            }
        }
    }

    interface OperateListener{
        fun edit(entity: TemplateEntity,position: Int)
        fun choice(entity: TemplateEntity,position: Int)
    }
}
