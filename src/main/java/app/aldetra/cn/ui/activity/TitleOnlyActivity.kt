/*
 * Base for screens that show only a titled container: each subclass passes in its title, and
 * initAllViews puts it on the title bar.
 */
package app.aldetra.cn.ui.activity

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity

/**
 * 只有标题栏的界面
 */
abstract class TitleOnlyActivity(private val mTitle: String) : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_container

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        setTopTitle(mTitle)
    }

    override fun initViewsListener() {}
}

/**
 * These screens show only the title bar above an empty container.
 */
class SettingActivity : TitleOnlyActivity("设置")

class ContactUseActivity : TitleOnlyActivity("联系我们")

class FeedbackActivity : TitleOnlyActivity("意见反馈")

class EditUserInfoActivity : TitleOnlyActivity("个人信息")

class OpenVipNewActivity : TitleOnlyActivity("开通VIP")
