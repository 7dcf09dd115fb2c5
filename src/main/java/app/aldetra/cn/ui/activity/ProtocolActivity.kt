/*
 * Shows the service agreement or the privacy policy, chosen by the "type" extra. 1 selects the
 * privacy policy; any other value, including a missing extra, selects the service agreement.
 */
package app.aldetra.cn.ui.activity

import android.widget.TextView

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity

/**
 * 用户服务协议（type 0）与隐私政策（type 1）
 */
class ProtocolActivity : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_protocol

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        val privacy = intent.getIntExtra("type", 0) == 1
        setTopTitle(if (privacy) "隐私政策" else "用户服务协议")
        findViewById<TextView>(R.id.mProtocolTv).setText(if (privacy) R.string.protocol_privacy else R.string.protocol_service)
    }

    override fun initViewsListener() {}
}
