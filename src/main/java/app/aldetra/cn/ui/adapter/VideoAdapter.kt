/*
 * Shows each ArticleEntity title as one row, inflated from item_video.
 */
package app.aldetra.cn.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.aldetra.cn.R
import app.aldetra.cn.model.ArticleEntity

/**
 * 视频教程：标题
 */
class VideoAdapter(private val mList: ArrayList<ArticleEntity>) : RecyclerView.Adapter<VideoAdapter.Holder>() {

    override fun onBindViewHolder(holder: Holder, position: Int) {
        (holder.itemView as TextView).text = mList[position].title
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_video, parent, false))

    override fun getItemCount(): Int = mList.size

    /**
     * Holder keeps no view references because the root view is the text.
     */
    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
