/*
 * Shows a MessageEntity passed under the extra "entity" by LaunchUtil.startMessageDetailsActivity;
 * if the extra is missing, the texts stay empty.
 */
package app.aldetra.cn.ui.activity

import android.content.Intent
import android.widget.TextView

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity
import app.aldetra.cn.model.MessageEntity

/**
 * 消息详情
 */
class MessageDetailsActivity : BaseActivity() {

    private var mEntity: MessageEntity? = null

    override fun setLayoutResourceId(): Int = R.layout.activity_message_details

    override fun needLoadingView(): Boolean = false

    override fun getAttribute(intent: Intent) {
        super.getAttribute(intent)
        // Read in getAttribute, which BaseActivity calls before initAllViews, so mEntity is set
        // before the texts are filled; the nullable cast accepts a missing extra.
        mEntity = intent.getSerializableExtra("entity") as MessageEntity?
    }

    override fun initAllViews() {
        setTopTitle("消息详情")
        findViewById<TextView>(R.id.mTitleTv).text = mEntity?.title
        findViewById<TextView>(R.id.mTimeTv).text = mEntity?.time
        findViewById<TextView>(R.id.mContentTv).text = mEntity?.content
    }

    override fun initViewsListener() {}
}
