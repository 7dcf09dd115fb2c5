/*
 * Shows a full-width dialog at the bottom of the screen that shares to WeChat friends or Moments
 * through ShareSDK. shareType sets the mode and must be called before the view is created. Mode 0
 * shares a fixed webpage with text and a title, while mode 1 shares the file at mExcelPath under
 * mExcelName and hides the Moments option. The dialog acts as its own PlatformActionListener: it
 * toasts the outcome for the platform and then closes itself.
 */
package app.aldetra.cn.widget.dialog

import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast

import app.aldetra.cn.R

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.blankj.utilcode.util.ScreenUtils

import kotlinx.android.synthetic.main.dialog_share.*

import java.util.HashMap

/**
 * @describe 分享对话框
 *
 *
 */

class SharedDialog : DialogFragment(), View.OnClickListener, PlatformActionListener {

    /**
     * 0 means a webpage share and 1 means a file share. With any other value, both branches in
     * onClick are skipped and only the icon image is put into the share params.
     */
    private var mShareType = 0
    /**
     * Read only in file mode. It stays empty unless shareType supplies a path.
     */
    private var mExcelPath: String = ""
    private var mExcelName: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The transparent background and missing title bar leave only the inflated layout visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_share, container, false)
    }

    /**
     * The window exists by onStart, so its size and position are set here. It takes the full
     * screen width and is anchored to the bottom.
     */
    override fun onStart() {
        super.onStart()
        val displayWidth = ScreenUtils.getScreenWidth()
        val window = dialog.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER_HORIZONTAL
        attributes?.width = displayWidth
        window?.attributes = attributes
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mShareType is read when the view is created, so calling shareType after the dialog is
        // shown would not hide the Moments option.
        if (mShareType == 1) {
            mShareWechatMomentsTv.visibility = View.GONE
        }

        mShareWechatMomentsTv.setOnClickListener(this)
        mShareWechatFriendsTv.setOnClickListener(this)
        dialogCancelTv.setOnClickListener(this)
    }

    /**
     * 标识分享类型(0：普通分享;1：附件分享)
     */
    fun shareType(shareType: Int = 0, excelPath: String = "", excelName: String = ""): SharedDialog {
        // All three values are stored and this is returned for chaining, for example shareType(1,
        // path, name) before show.
        mShareType = shareType
        mExcelPath = excelPath
        mExcelName = excelName
        return this
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.mShareWechatMomentsTv -> {
                val sp = Platform.ShareParams()
                // The app icon is decoded from resources on every tap and attached as image data
                // in both modes.
                sp.setImageData(BitmapFactory.decodeResource(resources, R.mipmap.app_icon))
                if(mShareType == 0){
                    sp.text = "客源神器，协助用户搜索到最有价值的企业客源商机信息，一款高智能客源信息平台。"
                    sp.title = "找人脉-5亿多个行业信息数据"
                    sp.shareType = Platform.SHARE_WEBPAGE
                    sp.url = "https://www.share-app.example"
                } else if(mShareType == 1){
                    sp.title = mExcelName
                    sp.shareType = Platform.SHARE_FILE
                    sp.filePath = mExcelPath
                }
                // The listener is set before share so the result comes back to onComplete, onError
                // or onCancel on this dialog.
                val wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME)
                wechatMoments.platformActionListener = this
                wechatMoments.share(sp)
            }
            R.id.mShareWechatFriendsTv -> {
                // Builds the same parameters as the Moments branch but sends them to the friends
                // platform.
                val sp = Platform.ShareParams()
                sp.setImageData(BitmapFactory.decodeResource(resources, R.mipmap.app_icon))
                if(mShareType == 0){
                    sp.text = "客源神器，协助用户搜索到最有价值的企业客源商机信息，一款高智能客源信息平台。"
                    sp.title = "找人脉-5亿多个行业信息数据"
                    sp.shareType = Platform.SHARE_WEBPAGE
                    sp.url = "http://www.share-app.example"
                } else if(mShareType == 1){
                    sp.title = mExcelName
                    sp.shareType = Platform.SHARE_FILE
                    sp.filePath = mExcelPath
                }
                val weChat = ShareSDK.getPlatform(Wechat.NAME)
                weChat.platformActionListener = this
                weChat.share(sp)
            }
            R.id.dialogCancelTv -> {
                dismiss()
            }
        }
    }

    /**
     * Picks the toast text by platform name and then closes. dismissAllowingStateLoss avoids the
     * exception that dismiss() throws when the host's state was already saved, for example while
     * the user was away in the other app.
     */
    override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
        when (platform.name) {
            Wechat.NAME -> {//微信分享成功
                Toast.makeText(activity, "微信分享成功", Toast.LENGTH_LONG).show()
            }
            WechatMoments.NAME -> {//朋友圈分享成功
                Toast.makeText(activity, "朋友圈分享成功", Toast.LENGTH_LONG).show()
            }
        }
        dismissAllowingStateLoss()
    }

    /**
     * Closes the same way as onComplete after showing a failure toast for the platform. The
     * throwable is not used.
     */
    override fun onError(platform: Platform, i: Int, throwable: Throwable) {
        when (platform.name) {
            Wechat.NAME -> {//微信分享失败
                Toast.makeText(activity, "微信分享失败", Toast.LENGTH_LONG).show()
            }
            WechatMoments.NAME -> {//朋友圈分享失败
                Toast.makeText(activity, "朋友圈分享失败", Toast.LENGTH_LONG).show()
            }
        }
        dismissAllowingStateLoss()
    }

    /**
     * Cancellation also closes the dialog, so the user has to open it again to retry.
     */
    override fun onCancel(platform: Platform, i: Int) {
        when (platform.name) {
            Wechat.NAME -> {//微信分享取消
                Toast.makeText(activity, "微信分享取消", Toast.LENGTH_LONG).show()
            }
            WechatMoments.NAME -> {//朋友圈分享取消
                Toast.makeText(activity, "朋友圈分享取消", Toast.LENGTH_LONG).show()
            }
        }
        dismissAllowingStateLoss()
    }
}
