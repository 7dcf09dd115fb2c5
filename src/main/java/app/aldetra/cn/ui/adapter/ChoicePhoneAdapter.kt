/*
 * Shows a list of phone number strings, one per row, and lets the user dial one after confirming.
 * onBindViewHolder stores the row position in the item view's tag. The shared click listener reads
 * that tag to pick the number from mList. It then opens a confirmation dialog whose positive
 * button passes the number to callPhone.
 */
package app.aldetra.cn.ui.adapter

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.aldetra.cn.R
import app.aldetra.cn.widget.dialog.EnsureDialog

class ChoicePhoneAdapter(private val mList:ArrayList<String>):
        RecyclerView.Adapter<ChoicePhoneAdapter.Holder>() {

    /**
     * One listener instance serves every row. Only a click whose view id is sMakePhoneLayout opens
     * the dialog, and other ids are ignored. The negative button has an empty handler.
     */
    private var mListener = View.OnClickListener { v: View ->
        when(v.id){
            app.zhaorenmai.cn.R.id.sMakePhoneLayout->{
                val position = v.tag.toString().toInt()
                val phone = mList[position]
                EnsureDialog(v.context).builder()
                        .setTitle("提示")
                        .setSubTitle("确定拨打: $phone")
                        .setNegativeButton("取消",View.OnClickListener {  })
                        .setPositiveButton("拨打",View.OnClickListener {
                            callPhone(phone,it)
                        }).show()
            }
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the number from the tel: URI filled in. The user still
     * presses call there, so this method places no call itself.
     */
    fun callPhone(phoneNum: String, view:View) {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:$phoneNum")
        view.context.startActivity(intent)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Binding writes the position into the tag because the shared listener has no other way to
        // know which row was tapped.
        holder.itemView.tag = position
        val entity = mList[position]
        holder.bind(entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_choice_phone,parent,false)
        return Holder(view)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {
            itemView.setOnClickListener(mListener)
        }

        fun bind(entity: String){
            itemView.findViewById<TextView>(R.id.sPhoneNumberTv).text = entity
        }
    }
}
