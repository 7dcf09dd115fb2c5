/*
 * Adds paging state and pull-to-refresh to BaseActivity, and calls loadFromServer after the base
 * onCreate so views and listeners are ready first.
 */
package app.aldetra.cn.base

import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout

/**
 * 需要请求网络的界面：分页参数与下拉刷新
 */
abstract class BaseInternetActivity : BaseActivity() {

    var mCurrentPage = 1

    var mLimitSize = 20

    var mRefreshLayout: SwipeRefreshLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFromServer()
    }

    open fun loadFromServer() {}

    fun setRefreshLayout(srl: SwipeRefreshLayout) {
        mRefreshLayout = srl
        // A refresh restarts from page 1.
        srl.setOnRefreshListener {
            mCurrentPage = 1
            loadFromServer()
        }
    }
}
