/*
 * Returns the whole response body as a string. When mShowLoading is set, it shows the BaseActivity
 * loading view from the start to the finish of the request.
 */
package app.aldetra.cn.http.callback

import android.app.Activity

import app.aldetra.cn.base.BaseActivity

import com.lzy.okgo.callback.AbsCallback

/**
 * 返回原始字符串
 */
abstract class StringCallback(private val mActivity: Activity, private val mShowLoading: Boolean) : AbsCallback<String>() {

    override fun convertResponse(response: okhttp3.Response): String = response.body()!!.string()

    override fun onStart() {
        if (mShowLoading) (mActivity as? BaseActivity)?.showLoadingView(true)
    }

    override fun onFinish() {
        if (mShowLoading) (mActivity as? BaseActivity)?.showLoadingView(false)
    }
}
