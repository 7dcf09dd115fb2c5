/*
 * Starts app screens with the extras they read: MessageDetailsActivity gets "entity",
 * VideoActivity gets "article", ProtocolActivity gets "type". A null context or activity makes the
 * call do nothing, except in startMessageDetailsActivity, which requires a non-null Activity.
 */
package app.aldetra.cn.util

import android.app.Activity
import android.content.Context
import android.content.Intent

import app.aldetra.cn.model.ArticleEntity
import app.aldetra.cn.model.MessageEntity
import app.aldetra.cn.ui.activity.MessageDetailsActivity
import app.aldetra.cn.ui.activity.ProtocolActivity
import app.aldetra.cn.ui.activity.VideoActivity

/**
 * 界面跳转
 */
object LaunchUtil {

    /**
     * For screens that need no extras, such as the TitleOnlyActivity subclasses.
     */
    fun launch(context: Context?, cls: Class<*>) {
        context?.startActivity(Intent(context, cls))
    }

    fun startMessageDetailsActivity(activity: Activity, entity: MessageEntity) {
        activity.startActivity(Intent(activity, MessageDetailsActivity::class.java).putExtra("entity", entity))
    }

    fun startVideoActivity(context: Context?, article: ArticleEntity) {
        context?.startActivity(Intent(context, VideoActivity::class.java).putExtra("article", article))
    }

    /**
     * type：0 用户服务协议，1 隐私政策
     */
    fun startProtocolActivity(activity: Activity?, type: Int) {
        activity?.startActivity(Intent(activity, ProtocolActivity::class.java).putExtra("type", type))
    }
}
