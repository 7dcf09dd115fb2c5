/*
 * Renders the user's profile tab and routes taps on its rows to other screens. Each time the
 * fragment resumes it checks login state: a logged-in user triggers a member request to the
 * server, whose result is saved through UserOperateUtil and then drawn by refreshView, while a
 * logged-out user gets the logged-out view at once. Taps go through a single onClick, which does
 * nothing unless UserOperateUtil.isCurrentLoginDirectlyLogin allows it, then dispatches on the
 * view id. The status bar style is set both when views are built and when the fragment becomes
 * visible.
 */
package app.aldetra.cn.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.view.View

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseFragment
import app.aldetra.cn.http.callback.JsonCallback
import app.aldetra.cn.model.ContactEntity
import app.aldetra.cn.model.UserEntity
import app.aldetra.cn.ui.activity.ContactUseActivity
import app.aldetra.cn.ui.activity.EditUserInfoActivity
import app.aldetra.cn.ui.activity.FeedbackActivity
import app.aldetra.cn.ui.activity.OpenVipNewActivity
import app.aldetra.cn.ui.activity.SettingActivity
import app.aldetra.cn.ui.activity.VideoTutorialActivity
import app.aldetra.cn.util.GlideUtil
import app.aldetra.cn.util.LaunchUtil
import app.aldetra.cn.util.PhoneUtil
import app.aldetra.cn.util.StringUtils
import app.aldetra.cn.util.UserOperateUtil
import app.aldetra.cn.widget.dialog.SharedDialog

import com.blankj.utilcode.util.PermissionUtils
import com.lzy.okgo.OkGo
import com.lzy.okgo.Urls
import com.lzy.okgo.model.LzyResponse
import com.lzy.okgo.model.Response

import kotlinx.android.synthetic.main.fragment_my_new.*

class MyFragmentNew : BaseFragment(), View.OnClickListener {
    override fun initAllViews() {
        // Applies the status bar style with false; visiableForUser repeats this call so the same
        // style is set again each time the page is shown.
        activity?.let { setLightStatusBarForM(it, false) }
    }

    // Every row uses this fragment as its listener, so all routing happens in onClick by view id.
    override fun initViewsListener() {
        mSettingIv.setOnClickListener(this)
        mMyVipLayout.setOnClickListener(this)
        mLianxiwomenLayout.setOnClickListener(this)
        mYijianfankuiLayout.setOnClickListener(this)
        mPingjiayixiaLayout.setOnClickListener(this)
        mFenxianghaoyouLayout.setOnClickListener(this)
        mHeadIv.setOnClickListener(this)
        mCleanContactsLayout.setOnClickListener(this)
        mMyVideoLayout.setOnClickListener(this)
        mNotLoginTv.setOnClickListener(this)
        mLoginLl.setOnClickListener(this)
    }

    @SuppressLint("WrongConstant")
    override fun onClick(v: View) {
        // Every branch sits behind this check; when it returns false the tap is dropped with no
        // navigation.
        if (UserOperateUtil.isCurrentLoginDirectlyLogin(activity)) {
            when (v.id) {
                R.id.mSettingIv -> startActivity(Intent(activity, SettingActivity::class.java))
                R.id.mMyVipLayout, R.id.mOpenVipIv -> LaunchUtil.launch(activity, OpenVipNewActivity::class.java)
                R.id.mLianxiwomenLayout -> LaunchUtil.launch(activity, ContactUseActivity::class.java)
                R.id.mYijianfankuiLayout -> startActivity(Intent(activity, FeedbackActivity::class.java))
                R.id.mPingjiayixiaLayout -> {
                    // Opens the store page for this app's own package through the market scheme;
                    // NEW_TASK is added so the store runs in its own task.
                    val uri = Uri.parse("market://details?id=" + activity?.packageName)
                    val intent = Intent(Intent.ACTION_VIEW, uri)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }
                R.id.mFenxianghaoyouLayout -> {
                    val dialog = SharedDialog()
                    // Shown through the fragment's manager under the tag share.
                    dialog.show(fragmentManager, "share")
                }
                R.id.mHeadIv, R.id.mLoginLl -> LaunchUtil.launch(activity, EditUserInfoActivity::class.java)
                R.id.mCleanContactsLayout -> {
                    // Both contact permissions are requested together; onGranted runs only once
                    // all of them are granted.
                    PermissionUtils.permission(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS).callback(object : PermissionUtils.FullCallback {
                        override fun onGranted(permissionsGranted: List<String>) {
                            val contact = ContactEntity().apply {
                                name = "张三"
                                phone = "*****00000"
                            }
                            // insertContact returns the new row's uri, or null when insertion
                            // fails; on null the user gets a failure toast and is sent to this
                            // app's settings page, where permissions can be changed.
                            var uri = PhoneUtil.insertContact(context, contact)
                            if (uri == null) {
                                util.ToastUtils.showToast("联系人创建失败！")
                                PermissionUtils.launchAppDetailsSettings()
                            } else {
                                util.ToastUtils.showToast("联系人创建成功！")
                            }
                        }

                        // Denial, whether temporary or permanent, leaves the screen unchanged and
                        // shows nothing.
                        override fun onDenied(permissionsDeniedForever: List<String>, permissionsDenied: List<String>) {
                        }
                    }).request()
                }
                R.id.mMyVideoLayout -> LaunchUtil.launch(context, VideoTutorialActivity::class.java)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so returning from EditUserInfoActivity or SettingActivity
        // redraws the header from fresh server data.
        if (UserOperateUtil.isCurrentLoginNoDialog()) {
            refreshUserInfo()
        } else {
            refreshView(false)
        }
    }

    //请求个人信息
    private fun refreshUserInfo() {
        // Posts way=byid with the stored user id; the view is only updated in onSuccess, so on
        // failure the header keeps whatever it showed before.
        OkGo.post<LzyResponse<UserEntity>>(Urls.MEMBER)
                .params("way", "byid")
                .params("member_id", UserOperateUtil.getUserId())
                .execute(object : JsonCallback<LzyResponse<UserEntity>>(this@MyFragmentNew) {

                    override fun onSuccess(response: Response<LzyResponse<UserEntity>>) {
                        super.onSuccess(response)
                        // data may be null; it is saved as is, and every field access in
                        // refreshView uses safe calls, so a null user still switches to the
                        // logged-in layout with blank nickname text.
                        var user = response.body()?.data
                        UserOperateUtil.saveUser(user)
                        refreshView(true, user)
                    }
                })
    }


    /**
     * 根据登录状态展示用户信息
     */
    private fun refreshView(isLogin: Boolean = false, user: UserEntity? = null) {
        if (isLogin) {
            mNotLoginTv.visibility = View.GONE
            mLoginLl.visibility = View.VISIBLE
            GlideUtil.displayAll(activity, user?.info?.headimgurl, mHeadIv)
            mNickNameTv.text = user?.account
            // The badge comes from UserOperateUtil.isVip rather than from user; in the onSuccess
            // path it is read after saveUser has stored the fresh record.
            if (UserOperateUtil.isVip()) {
                mNickNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, context?.let { ContextCompat.getDrawable(it, R.drawable.my_nickname_vip) }, null);
            } else {
                mNickNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            mIdTv.text = StringUtils.insertFront(user?.id, "ID ")

        } else {
            // Logged-out branch resets the avatar and removes the VIP badge so neither carries
            // over from a previous session.
            mHeadIv.setImageResource(R.drawable.default_header)
            mNickNameTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            mNotLoginTv.visibility = View.VISIBLE
            mLoginLl.visibility = View.GONE
        }

    }


    override fun needLoading(): Boolean {
        return false
    }

    // This layout provides every synthetic view referenced above.
    override fun setLayoutResouceId(): Int = R.layout.fragment_my_new

    override fun visiableForUser() {
        super.visiableForUser()
        activity?.let { setLightStatusBarForM(it, false) }
    }
}
