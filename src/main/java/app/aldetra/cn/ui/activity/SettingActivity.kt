package app.aldetra.cn.ui.activity

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity

/**
 * 设置
 */
class SettingActivity : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_container

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        setTopTitle("设置")
    }

    override fun initViewsListener() {}
}
