/*
 * Lists VIP price options as cards. Each card shows a title, a whole-number current price, a
 * struck-through higher reference price and a per-day price. A click clears isSelect on every
 * entry, marks the tapped one and reports it to ChoiceVipListener. It then rebinds all rows, so
 * bind highlights the chosen card and resets the others. The selection flags live in the shared
 * list's entities, so the caller sees the same state.
 */
package app.aldetra.cn.ui.adapter

import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.aldetra.cn.R
import app.aldetra.cn.model.VipPriceEntity
import app.aldetra.cn.util.Arith
import app.aldetra.cn.util.StringUtils
import kotlinx.android.synthetic.main.item_vip_price_new.view.*

import java.util.ArrayList

class OpenVipNewAdapter(
        private val mList: ArrayList<VipPriceEntity>,
        val mListener: ChoiceVipListener
):RecyclerView.Adapter<OpenVipNewAdapter.Holder>(){

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.bind(mList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_vip_price_new,parent,false)
        return Holder(v)
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    /**
     * Receives the tapped entity after its isSelect flag has already been set to true.
     */
    interface ChoiceVipListener{
        fun choice(vipEntity:VipPriceEntity)
    }

    inner class Holder(itemView: View):RecyclerView.ViewHolder(itemView){
        /**
         * The listener is attached once per holder and finds its item through adapterPosition, so
         * it follows whichever row the recycled view currently shows.
         */
        init {
            itemView.setOnClickListener(object :View.OnClickListener{
                override fun onClick(view: View?) {
                    val size = mList.size
                    // Clearing every flag first keeps at most one option selected.
                    for (i in 0 until size){
                        mList[i].isSelect = false
                    }
                    val entity = mList[adapterPosition]
                    entity.isSelect = true
                    mListener.choice(entity)
                    notifyDataSetChanged()
                }
            })
        }

        fun bind(entity:VipPriceEntity){
            itemView.sVipTypeTv.text = entity.title
            // The price is parsed as a float and truncated, so 99.9 becomes 99 before the ¥ sign
            // is added by insertFront.
            itemView.sNowPriceTv.text = StringUtils.insertFront(entity.price.toFloat().toInt(),"¥")
            // The reference price is 1.2 times the price; for example, 100 gives 120.0 before
            // keep2Point formats it.
            val originalPrice = SpannableString(StringUtils.insertFront(StringUtils.keep2Point(entity.price.toFloat().toDouble() * 1.2),"¥"))
            originalPrice.setSpan(StrikethroughSpan(), 0, originalPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)// 设置中划线
            itemView.sOriginalPriceTv.setText(originalPrice)

            // A selected card gets the highlight background and a filled per-day label. Other
            // cards drop those backgrounds and put the label drawable behind the text instead.
            if (entity.isSelect){
                itemView.sVipBgLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_vip_open_select_new)
                itemView.sVipBgLayout.isSelected=true
                itemView.sEachDayPriceLayout.background = ContextCompat.getDrawable(itemView.context, R.drawable.bg_vip_day_price)
                itemView.sEachDayPriceTv.setTextColor(Color.parseColor("#FFFFFF"))
                itemView.sEachDayPriceTv.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_eed8ab))
                itemView.sScaleLayout.scaleY = 1.1f
            }else{
                itemView.sVipBgLayout.background =  null
                itemView.sVipBgLayout.isSelected=false
                itemView.sEachDayPriceLayout.background =  null
                itemView.sEachDayPriceTv.setTextColor(Color.parseColor("#8C7443"))
                itemView.sEachDayPriceTv.background =  ContextCompat.getDrawable(itemView.context, R.drawable.bg_vip_day_price)
                itemView.sScaleLayout.scaleY = 1.1f

            }

            // The per-day figure is the price divided by 365 to 2 places through Arith.div; for
            // example, 365 gives 1.0, which is placed between the two fixed phrases.
            itemView.sEachDayPriceTv.text = StringUtils.insertFrontAndBack(Arith.div(entity.price.toDouble(),365.0,2),"低至","元一天")
        }

    }


}
