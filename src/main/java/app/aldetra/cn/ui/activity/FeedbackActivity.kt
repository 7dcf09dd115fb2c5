package app.aldetra.cn.ui.activity

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity

/**
 * 意见反馈
 */
class FeedbackActivity : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_container

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        setTopTitle("意见反馈")
    }

    override fun initViewsListener() {}
}
