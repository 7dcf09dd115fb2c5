/*
 * Keeps the logged-in member as JSON under the preference key "user", and every query re-reads and
 * parses it. A user counts as logged in when the stored user has an id. When no one is logged in,
 * both check methods return false: isCurrentLogin first asks in a dialog before opening
 * LoginActivity, and isCurrentLoginDirectlyLogin opens it at once.
 */
package app.aldetra.cn.util

import android.content.Context
import android.content.Intent

import app.aldetra.cn.model.UserEntity
import app.aldetra.cn.ui.activity.LoginActivity
import app.aldetra.cn.widget.dialog.EnsureDialog

import com.google.gson.Gson

/**
 * 当前登录的会员
 */
object UserOperateUtil {

    private fun getUser(): UserEntity? = Gson().fromJson(SharedPreferencesUtils.getData("user", ""), UserEntity::class.java)

    fun saveUser(user: UserEntity?) {
        SharedPreferencesUtils.putData("user", Gson().toJson(user))
    }

    fun getUserId(): String? = getUser()?.id?.toString()

    /**
     * vip must be exactly 1; with no stored user, the result is false.
     */
    fun isVip(): Boolean = getUser()?.vip == 1

    fun isCurrentLoginNoDialog(): Boolean = getUserId() != null

    /**
     * 未登录时弹框提示去登录
     */
    fun isCurrentLogin(context: Context): Boolean {
        if (isCurrentLoginNoDialog()) return true
        EnsureDialog(context).builder()
                .setTitle("提示")
                .setSubTitle("您还未登录，是否去登录？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去登录", android.view.View.OnClickListener {
                    context.startActivity(Intent(context, LoginActivity::class.java))
                }).show()
        return false
    }

    /**
     * 未登录时直接进入登录界面
     */
    fun isCurrentLoginDirectlyLogin(context: Context?): Boolean {
        if (isCurrentLoginNoDialog()) return true
        context?.startActivity(Intent(context, LoginActivity::class.java))
        return false
    }
}
