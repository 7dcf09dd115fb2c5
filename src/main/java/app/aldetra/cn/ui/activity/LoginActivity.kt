/*
 * Checks that account and password are filled in, then posts them to the member endpoint with
 * way=login. On success it stores the returned user and closes the screen. A progress dialog shows
 * during the request, and JsonCallback shows server errors as toasts.
 */
package app.aldetra.cn.ui.activity

import android.view.View
import android.widget.EditText

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity
import app.aldetra.cn.http.callback.JsonCallback
import app.aldetra.cn.model.UserEntity
import app.aldetra.cn.util.UserOperateUtil

import com.blankj.utilcode.util.ToastUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.Urls
import com.lzy.okgo.model.LzyResponse
import com.lzy.okgo.model.Response

/**
 * 登录
 */
class LoginActivity : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_login

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        setTopTitle("登录")
    }

    override fun initViewsListener() {
        findViewById<View>(R.id.mLoginBtn).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // super handles the title bar's back icon, so clicking it still finishes the activity.
        super.onClick(v)
        if (v.id != R.id.mLoginBtn) return
        // Only the account is trimmed; the password is sent exactly as typed, so spaces count.
        val account = findViewById<EditText>(R.id.mAccountEt).text.toString().trim()
        val password = findViewById<EditText>(R.id.mPasswordEt).text.toString()
        when {
            account.isEmpty() -> ToastUtils.showShort("请输入账号")
            password.isEmpty() -> ToastUtils.showShort("请输入密码")
            else -> login(account, password)
        }
    }

    private fun login(account: String, password: String) {
        OkGo.post<LzyResponse<UserEntity>>(Urls.MEMBER)
                .params("way", "login")
                .params("account", account)
                .params("password", password)
                .execute(object : JsonCallback<LzyResponse<UserEntity>>(this, showProgressDialog = true) {
                    override fun onSuccess(response: Response<LzyResponse<UserEntity>>) {
                        super.onSuccess(response)
                        // From here on, UserOperateUtil reads the saved user to decide login
                        // state.
                        UserOperateUtil.saveUser(response.body().data)
                        finish()
                    }
                })
    }
}
