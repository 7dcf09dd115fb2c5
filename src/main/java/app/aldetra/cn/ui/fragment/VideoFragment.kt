/*
 * Shows a list of articles fetched with a POST to Urls.ARTICLE (way=lists, classify=3) and opens
 * the video screen for a tapped row. BaseFragment drives loading through loadFromServer, which
 * calls getArticles. mList is shared by reference with VideoAdapter. The JsonCallback changes
 * mList in place and then notifies the adapter, replacing the rows when mCurrentPage is 1 and
 * appending them otherwise.
 */
package app.aldetra.cn.ui.fragment

import android.support.v7.widget.RecyclerView

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseFragment
import app.aldetra.cn.callback.OnRecyclerItemClickListener
import app.aldetra.cn.http.callback.JsonCallback
import app.aldetra.cn.model.ArticleEntity
import app.aldetra.cn.ui.adapter.VideoAdapter
import app.aldetra.cn.util.LaunchUtil

import com.lzy.okgo.OkGo
import com.lzy.okgo.Urls
import com.lzy.okgo.model.BaseListEntity
import com.lzy.okgo.model.LzyResponse
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.fragment_video.*

import java.util.ArrayList

/**
 * @describe 视频fragment
 *
 */

class VideoFragment : BaseFragment() {

    /**
     * Stays null until initAllViews runs, so the callbacks reach it through ?. and a response that
     * arrives earlier updates only mList.
     */
    private var mAdapter: VideoAdapter? = null
    /**
     * The same instance is handed to VideoAdapter, so it must be changed in place and never
     * reassigned, or the adapter would keep showing the old list.
     */
    private var mList = ArrayList<ArticleEntity>()

    override fun setLayoutResouceId(): Int = R.layout.fragment_video

    override fun initAllViews() {
        setRefreshLayout(mVideoSrl)
        mAdapter = VideoAdapter(mList)
        mVideoRv.adapter = mAdapter
    }

    override fun initViewsListener() {

        mVideoRv.addOnItemTouchListener(object : OnRecyclerItemClickListener(mVideoRv) {
            override fun onItemLongClick(vh: RecyclerView.ViewHolder) {
            }

            override fun onItemClick(vh: RecyclerView.ViewHolder) {
                // adapterPosition is used as a direct index into mList, which holds only while the
                // adapter shows mList one row per item with no extra rows.
                val item = mList[vh.adapterPosition]
                LaunchUtil.startVideoActivity(context, item)
            }
        })
    }

    override fun needLoading(): Boolean {
        return false
    }

    /**
     * The base load step runs first, then the article request is sent.
     */
    override fun loadFromServer() {
        super.loadFromServer()
        getArticles()
    }

    /**
     * 获取文章列表
     */
    private fun getArticles() {
        // The body is parsed as LzyResponse wrapping a BaseListEntity, whose inner data field
        // holds the article list. The callback gets this fragment as its owner.
        OkGo.post<LzyResponse<BaseListEntity<ArrayList<ArticleEntity>>>>(Urls.ARTICLE)
                .params("way", "lists")
                .params("classify", "3")
                .execute(object : JsonCallback<LzyResponse<BaseListEntity<ArrayList<ArticleEntity>>>>(this) {
                    override fun onSuccess(response: Response<LzyResponse<BaseListEntity<ArrayList<ArticleEntity>>>>) {
                        super.onSuccess(response)
                        // Page 1 replaces the rows and any other page appends. For example, with
                        // 10 rows already held, page 2 returning 10 leaves 20.
                        if (mCurrentPage == 1) {
                            mList.clear()
                        }
                        // The outer data is the BaseListEntity and the inner data is the ArrayList
                        // of articles.
                        mList.addAll(response.body().data.data)
                        mAdapter?.notifyDataSetChanged()
                    }

                    override fun onEmpty(response: Response<LzyResponse<BaseListEntity<ArrayList<ArticleEntity>>>>) {
                        super.onEmpty(response)
                        // An empty response clears everything, whatever mCurrentPage is, and notifies
                        // the adapter so no stale rows stay visible.
                        mList.clear()
                        mAdapter?.notifyDataSetChanged()
                    }
                })
    }
}
