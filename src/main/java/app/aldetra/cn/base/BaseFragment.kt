/*
 * Gives fragments a fixed setup order: the layout from setLayoutResouceId is inflated, then
 * initAllViews, initViewsListener and loadFromServer run once the view exists. visiableForUser
 * runs on resume when the fragment is not hidden, and each time it is shown again, so it can run
 * many times. setRefreshLayout makes pull-to-refresh reload from page 1, and JsonCallback reads
 * mRefreshLayout to stop the spinner.
 */
package app.aldetra.cn.base

import android.app.Activity
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * 所有Fragment的基类
 */
abstract class BaseFragment : Fragment() {

    /**
     * Page index for paged loads; a refresh resets it to 1.
     */
    var mCurrentPage = 1

    var mRefreshLayout: SwipeRefreshLayout? = null

    abstract fun setLayoutResouceId(): Int

    abstract fun needLoading(): Boolean

    abstract fun initAllViews()

    abstract fun initViewsListener()

    open fun loadFromServer() {}

    open fun visiableForUser() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(setLayoutResouceId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initAllViews()
        initViewsListener()
        loadFromServer()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) visiableForUser()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) visiableForUser()
    }

    fun setRefreshLayout(srl: SwipeRefreshLayout) {
        mRefreshLayout = srl
        srl.setOnRefreshListener {
            mCurrentPage = 1
            loadFromServer()
        }
    }

    fun setLightStatusBarForM(activity: Activity, dark: Boolean) {
        (activity as? BaseActivity)?.setLightStatusBarForM(activity, dark)
    }
}
