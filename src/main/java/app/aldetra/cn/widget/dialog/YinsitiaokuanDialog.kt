/*
 * Shows a consent dialog for the privacy terms that cannot be cancelled and is 80% of the screen
 * wide. Agreeing stores the alreadyReadYinsi flag as true and closes it, and declining exits the
 * app through AppManager. Two links open the protocol screen with 0 for the service agreement or 1
 * for the privacy policy. Taps are debounced.
 */
package app.aldetra.cn.widget.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import app.aldetra.cn.R
import app.aldetra.cn.config.AppManager
import app.aldetra.cn.util.LaunchUtil
import app.aldetra.cn.util.SharedPreferencesUtils

import com.blankj.utilcode.util.AntiShakeUtils
import com.blankj.utilcode.util.ScreenUtils

import kotlinx.android.synthetic.main.dialog_yinsitiaokuan.*

/**
 * @describe 隐私条款对话框
 */

class YinsitiaokuanDialog : DialogFragment(), View.OnClickListener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return inflater.inflate(R.layout.dialog_yinsitiaokuan, container, false)
    }

    override fun onStart() {
        super.onStart()
        // The division happens first, so the remainder is dropped. For example, 1085 / 10 = 108,
        // and 108 * 8 = 864.
        val displayWidth = ScreenUtils.getScreenWidth() / 10 * 8
        val window = dialog?.window
        val attributes = window?.attributes
        attributes?.gravity = Gravity.CENTER_HORIZONTAL
        attributes?.width = displayWidth
        window?.attributes = attributes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialogExitTv.setOnClickListener(this)
        dialogAgreeTv.setOnClickListener(this)
        dialogFuwuTv.setOnClickListener(this)
        dialogYinsiTv.setOnClickListener(this)

        // Back presses and taps outside do not close it, so only the agree or exit buttons leave
        // the dialog.
        isCancelable = false
    }

    /**
     * 点击事件监听
     */
    override fun onClick(v: View) {

        // Repeat taps on the same view within 500 ms are ignored, so a double tap does not open
        // two protocol screens.
        if (AntiShakeUtils.isValid(v, 500L)) {

            when (v.id) {
                R.id.dialogFuwuTv -> {//点击用户服务协议进入该界面
                    LaunchUtil.startProtocolActivity(activity, 0)
                }
                R.id.dialogYinsiTv -> {//点击隐私政策进入该界面
                    LaunchUtil.startProtocolActivity(activity, 1)
                }
                R.id.dialogAgreeTv -> {//同意
                    // The consent is saved before closing so it persists even if the dialog goes
                    // away.
                    SharedPreferencesUtils.putData("alreadyReadYinsi", true)
                    dismiss()
                }
                R.id.dialogExitTv -> {//不同意
                    //应用退出
                    AppManager.getInstance().AppExit(activity)
                }
            }
        }
    }
}
