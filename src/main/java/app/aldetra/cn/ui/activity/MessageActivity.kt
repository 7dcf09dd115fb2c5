/*
 * Shows the current user's system notices as a paged list. Tapping a row opens its details, and
 * swiping a row left reveals a delete button. initAllViews builds the adapter over mList and
 * installs the swipe menu creator, and initViewsListener then attaches the tap listener, the menu
 * click listener and that adapter. The loadFromServer override runs the base implementation and
 * then getMessage, whose callbacks replace or extend mList depending on the base class's
 * mCurrentPage. A delete request is sent without waiting for the reply, and the row is removed
 * locally at once.
 */
package app.aldetra.cn.ui.activity

import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseInternetActivity
import app.aldetra.cn.callback.OnRecyclerItemClickListener
import app.aldetra.cn.config.ColorFinal
import app.aldetra.cn.http.callback.JsonCallback
import app.aldetra.cn.http.callback.StringCallback
import app.aldetra.cn.model.MessageEntity
import app.aldetra.cn.ui.adapter.MessageAdapter
import app.aldetra.cn.util.LaunchUtil
import app.aldetra.cn.util.UserOperateUtil

import com.lzy.okgo.OkGo
import com.lzy.okgo.Urls
import com.lzy.okgo.model.BaseListEntity
import com.lzy.okgo.model.LzyResponse
import com.lzy.okgo.model.Response
import com.yanzhenjie.recyclerview.swipe.SwipeMenu
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

/**
 * 系统消息列表
 */
class MessageActivity : BaseInternetActivity() {

    /**
     * Shared by reference with the adapter and all listeners, so it is only cleared, appended to
     * or trimmed, never reassigned.
     */
    private var mList: ArrayList<MessageEntity> = ArrayList()

    private var mAdapter: MessageAdapter? = null

    override fun setLayoutResourceId(): Int = R.layout.activity_message

    override fun initAllViews() {
        setTopTitle("系统消息", titleColor = R.color.white, rightTitle = "清空", rightTitleColor = R.color.white, leftImage = R.drawable.back_white, bgColor = R.color.color_f5ca36)
        setStatusBarColor(ColorFinal.F5CA36)
        setLightStatusBarForM(this, false)

        setRefreshLayout(findViewById(R.id.mMessageSrl))

        // Only built here; it is attached to the RecyclerView in initViewsListener, which reads
        // this field and so needs it set first.
        mAdapter = MessageAdapter(mList)

        findViewById<SwipeMenuRecyclerView>(R.id.mMessageRv).setSwipeMenuCreator(mSwipeMenuCreator)
    }

    override fun initViewsListener() {

        findViewById<SwipeMenuRecyclerView>(R.id.mMessageRv)
            .addOnItemTouchListener(object : OnRecyclerItemClickListener(findViewById<SwipeMenuRecyclerView>(R.id.mMessageRv), false) {
                override fun onItemClick(vh: RecyclerView.ViewHolder) {
                    // The adapter position is used directly as an index into mList, which holds
                    // because adapter rows are exactly mList in order.
                    val position = vh.adapterPosition
                    val entity = mList[position]
                    LaunchUtil.startMessageDetailsActivity(this@MessageActivity, entity)
                }

                override fun onItemLongClick(vh: RecyclerView.ViewHolder) {
                }
            })

        findViewById<SwipeMenuRecyclerView>(R.id.mMessageRv).setSwipeMenuItemClickListener(mMenuItemClickListener)

        findViewById<SwipeMenuRecyclerView>(R.id.mMessageRv).adapter = mAdapter
    }

    override fun loadFromServer() {
        super.loadFromServer()

        getMessage()
    }

    private fun getMessage() {
        // Asks for page mCurrentPage holding at most mLimitSize notices for the logged-in user.
        OkGo.post<LzyResponse<BaseListEntity<ArrayList<MessageEntity>>>>(Urls.NOTICE)//
            .params("way", "lists")// 方式：明细
            .params("page", mCurrentPage)// 页数
            .params("limit", mLimitSize)// 每页数量
            .params("member_id", UserOperateUtil.getUserId())// 用户ID
            .execute(object : JsonCallback<LzyResponse<BaseListEntity<ArrayList<MessageEntity>>>>(this, showLoadingView = true) {
                override fun onSuccess(response: Response<LzyResponse<BaseListEntity<ArrayList<MessageEntity>>>>) {
                    super.onSuccess(response)

                    // Page 1 replaces the list and any later page appends; with a limit of 10,
                    // page 2 adds rows 10 to 19 after the first ten.
                    if (mCurrentPage == 1) {
                        mList.clear()
                    }

                    mList.addAll(response.body().data.data)

                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    }
                }

                // An empty page 1 clears every row; an empty later page keeps them.
                override fun onEmpty(response: Response<LzyResponse<BaseListEntity<ArrayList<MessageEntity>>>>) {
                    super.onEmpty(response)
                    if (mCurrentPage == 1) {
                        mList.clear()
                    }
                    if (mAdapter != null) {
                        mAdapter!!.notifyDataSetChanged()
                    }
                }
            })
    }

    // 删除消息
    private fun deleteMessage(id: Int) {
        OkGo.post<String>(Urls.NOTICE)// 消息
            .params("way", "del")// 方法：删除
            .params("id", id)// 消息ID
            .execute(object : StringCallback(this, false) {})
    }

    /**
     * Called by the swipe view for each row, so every row gets the same single delete item on its
     * right side, sized from a dimension resource and filling the row height.
     */
    private val mSwipeMenuCreator = object : SwipeMenuCreator {
        override fun onCreateMenu(swipeLeftMenu: SwipeMenu, swipeRightMenu: SwipeMenu, viewType: Int) {
            val deleteWidth = resources.getDimensionPixelSize(R.dimen.menuTextSize)

            val deleteItem = SwipeMenuItem(this@MessageActivity)
                .setBackground(R.color.sd_color_red)
                .setText("删除")
                .setTextColor(ContextCompat.getColor(this@MessageActivity, R.color.white))
                .setWidth(deleteWidth)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

            swipeRightMenu.addMenuItem(deleteItem)
        }
    }

    /**
     * Handles taps on swipe menu items; the menu is closed first so it does not stay open over a
     * row that is about to disappear.
     */
    private val mMenuItemClickListener = object : SwipeMenuItemClickListener {
        override fun onItemClick(menuBridge: SwipeMenuBridge?) {
            //此处需用SwipeMenuBridge来关闭菜单
            menuBridge!!.closeMenu()
            //方向是左侧还是右侧，右侧-1
            val direction = menuBridge.direction
            //菜单在RecyclerView中的Position
            val adapterPosition = menuBridge.adapterPosition

            // Only the right menu has an item, so only the right direction is handled.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                val entity = mList[adapterPosition]

                // The request uses a StringCallback with no response handling here, and entity.id
                // must be non-null or the assertion throws before anything is removed.
                deleteMessage(entity.id!!)

                // Removing from mList before notifyItemRemoved keeps the adapter's count in step
                // with the list, so later positions shift down by one.
                mList.removeAt(adapterPosition)
                if (null != mAdapter) {
                    mAdapter!!.notifyItemRemoved(adapterPosition)
                }
            }
        }
    }

    /**
     * Tells the base activity this screen uses its loading view, which the notice request also
     * asks for.
     */
    override fun needLoadingView(): Boolean = true
}
