/*
 * Parses an OkGo response body with Gson into the anonymous subclass's type argument. A non-zero
 * code in an LzyResponse body becomes a ServerException, so the result lands in onError. onStart
 * shows the loading view or a progress dialog when asked; onFinish hides both and stops the
 * refresh spinner taken from a BaseInternetActivity or BaseFragment. onError passes CODE_NO_DATA
 * to onEmpty and otherwise shows the server message or a network failure text.
 */
package app.aldetra.cn.http.callback

import android.app.Activity
import android.app.ProgressDialog
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout

import app.aldetra.cn.base.BaseActivity
import app.aldetra.cn.base.BaseFragment
import app.aldetra.cn.base.BaseInternetActivity

import com.blankj.utilcode.util.ToastUtils
import com.google.gson.Gson
import com.lzy.okgo.callback.AbsCallback
import com.lzy.okgo.model.LzyResponse
import com.lzy.okgo.model.Response

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/** 暂无数据 */
const val CODE_NO_DATA = 2

/**
 * 把服务器返回的json解析为T（匿名子类的泛型参数）：code 0 交给 onSuccess，暂无数据交给 onEmpty，其它 code 提示 msg
 */
abstract class JsonCallback<T> private constructor(
        private val mActivity: Activity?,
        private val mRefreshLayout: SwipeRefreshLayout?,
        private val mShowLoadingView: Boolean,
        private val mShowProgressDialog: Boolean
) : AbsCallback<T>() {

    constructor(activity: Activity, showLoadingView: Boolean = false, showProgressDialog: Boolean = false) :
            this(activity, (activity as? BaseInternetActivity)?.mRefreshLayout, showLoadingView, showProgressDialog)

    constructor(fragment: Fragment, showLoadingView: Boolean = false) :
            this(fragment.activity, (fragment as? BaseFragment)?.mRefreshLayout, showLoadingView, false)

    private var mProgressDialog: ProgressDialog? = null

    /**
     * Reads the type argument from the runtime class's direct superclass, so each callback must be
     * created as a subclass that names the type, e.g. object :
     * JsonCallback<LzyResponse<UserEntity>>.
     */
    private val mType: Type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0]

    override fun convertResponse(response: okhttp3.Response): T {
        val body: T = Gson().fromJson(response.body()!!.charStream(), mType)
        // A body that is not an LzyResponse counts as code 0 and is returned unchanged.
        val code = (body as? LzyResponse<*>)?.code ?: 0
        if (code != 0) throw ServerException(code, (body as LzyResponse<*>).msg)
        return body
    }

    override fun onStart() {
        if (mShowLoadingView) (mActivity as? BaseActivity)?.showLoadingView(true)
        if (mShowProgressDialog) mProgressDialog = ProgressDialog.show(mActivity, null, "加载中...")
    }

    override fun onError(response: Response<T>) {
        val e = response.exception
        if (e is ServerException && e.code == CODE_NO_DATA) onEmpty(response)
        else ToastUtils.showShort(if (e is ServerException) e.message else "网络连接失败")
    }

    open fun onEmpty(response: Response<T>) {}

    override fun onFinish() {
        if (mShowLoadingView) (mActivity as? BaseActivity)?.showLoadingView(false)
        mProgressDialog?.dismiss()
        mRefreshLayout?.isRefreshing = false
    }

    class ServerException(val code: Int, msg: String?) : Exception(msg)
}
