/*
 * Shows MyFragmentNew in the container. Until the alreadyReadYinsi preference is true, it opens
 * the privacy terms dialog on every launch.
 */
package app.aldetra.cn.ui.activity

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity
import app.aldetra.cn.ui.fragment.MyFragmentNew
import app.aldetra.cn.util.SharedPreferencesUtils
import app.aldetra.cn.widget.dialog.YinsitiaokuanDialog

/**
 * 启动界面：显示"我的"，未同意隐私条款时弹出隐私条款对话框
 */
class MainActivity : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_container

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        // replace rather than add, so a recreated activity ends up with one fragment in the
        // container.
        supportFragmentManager.beginTransaction().replace(R.id.mContainerFl, MyFragmentNew()).commit()
        if (!SharedPreferencesUtils.getData("alreadyReadYinsi", false)) {
            YinsitiaokuanDialog().show(supportFragmentManager, "yinsi")
        }
    }

    override fun initViewsListener() {}
}
