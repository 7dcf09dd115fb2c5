/*
 * Shows each NumberListEntity's keyword as a row, plus a selection icon that appears only in edit
 * mode. The icon's image follows the entity's isCheck flag. The edit flag belongs to the adapter,
 * so each row reads it when it is bound.
 */
package app.aldetra.cn.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.aldetra.cn.R
import app.aldetra.cn.model.NumberListEntity
import kotlinx.android.synthetic.main.item_number_list.view.*

import java.util.ArrayList

class NumberListAdapter(private val mList:ArrayList<NumberListEntity>):RecyclerView.Adapter<NumberListAdapter.Holder>(){

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_number_list,parent,false)
        return Holder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    //是否是编辑模式
    private var mEditMode = false
    fun setEditorMode(flag:Boolean){
        mEditMode = flag
        // All rows are rebound because the flag changes the icon visibility of every visible row,
        // not just one item.
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View):RecyclerView.ViewHolder(itemView){
        fun bind(entity:NumberListEntity){

            if (mEditMode){
                itemView.sSelectIv.visibility = View.VISIBLE
            }else{
                itemView.sSelectIv.visibility = View.GONE
            }

            // The image is set even while the icon is hidden, so it is already correct when edit
            // mode turns on.
            if (entity.isCheck){
                itemView.sSelectIv.setImageResource(R.drawable.select)
            }else{
                itemView.sSelectIv.setImageResource(R.drawable.un_select)
            }

            itemView.sTitleTv.text = entity.keyword
        }
    }
}
