package app.aldetra.cn.ui.activity

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity

/**
 * 联系我们
 */
class ContactUseActivity : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_container

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        setTopTitle("联系我们")
    }

    override fun initViewsListener() {}
}
