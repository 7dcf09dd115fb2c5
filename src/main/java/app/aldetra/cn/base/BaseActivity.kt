/*
 * Provides the shared screen skeleton. onCreate registers the activity with AppManager, places the
 * subclass layout inside a common frame with a title bar, content area and loading indicator, then
 * calls getAttribute, initAllViews and initViewsListener in that order. Subclasses supply the
 * layout id and say whether the loading indicator is used. setTopTitle, showLoadingView and the
 * status bar helpers work on that frame. A click on the frame's left icon finishes the activity,
 * so subclasses that override onClick should call super.
 */
package app.aldetra.cn.base

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import app.aldetra.cn.R
import app.aldetra.cn.config.AppManager

/**
 * 所有界面的基类：标题栏、界面布局与加载视图
 */
abstract class BaseActivity : AppCompatActivity(), View.OnClickListener {

    protected abstract fun setLayoutResourceId(): Int

    protected abstract fun needLoadingView(): Boolean

    protected abstract fun initAllViews()

    protected abstract fun initViewsListener()

    protected open fun getAttribute(intent: Intent) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        // 布局为0时由界面自己设置内容
        if (setLayoutResourceId() != 0) {
            // The subclass layout is inflated into mBaseContentFl with attachToRoot true, so it
            // becomes a child of the frame; the right title view also routes its clicks to
            // onClick.
            setContentView(R.layout.activity_base)
            layoutInflater.inflate(setLayoutResourceId(), findViewById<ViewGroup>(R.id.mBaseContentFl), true)
            findViewById<View>(R.id.mBaseLeftIv).setOnClickListener(this)
            findViewById<View>(R.id.mBaseRightTitleTv).setOnClickListener(this)
        }
        // getAttribute runs before initAllViews, so fields read from the intent are already set
        // when views are filled.
        getAttribute(intent)
        initAllViews()
        initViewsListener()
    }

    override fun onDestroy() {
        AppManager.getInstance().removeActivity(this)
        super.onDestroy()
    }

    /**
     * The color arguments are resource ids resolved through ContextCompat, not color values. The
     * frame views exist only when setLayoutResourceId returned a non-zero id.
     */
    fun setTopTitle(title: String?, titleColor: Int = R.color.white, rightTitle: String? = null,
                    rightTitleColor: Int = R.color.white, leftImage: Int = R.drawable.back_white,
                    bgColor: Int = R.color.color_f5ca36) {
        findViewById<View>(R.id.mBaseTitleLayout).apply {
            visibility = View.VISIBLE
            setBackgroundColor(ContextCompat.getColor(context, bgColor))
        }
        findViewById<TextView>(R.id.mBaseTitleTv).apply {
            text = title
            setTextColor(ContextCompat.getColor(context, titleColor))
        }
        findViewById<TextView>(R.id.mBaseRightTitleTv).apply {
            text = rightTitle
            setTextColor(ContextCompat.getColor(context, rightTitleColor))
        }
        findViewById<ImageView>(R.id.mBaseLeftIv).setImageResource(leftImage)
    }

    /**
     * Does nothing unless needLoadingView is true; if the layout has no indicator, the ?. skips
     * it.
     */
    fun showLoadingView(show: Boolean) {
        if (needLoadingView()) {
            findViewById<View>(R.id.mBaseLoadingPb)?.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Here color is an actual color value, unlike setTopTitle's resource ids; below Lollipop the
     * call has no effect.
     */
    fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = color
        }
    }

    /**
     * dark为true时状态栏使用深色文字
     */
    fun setLightStatusBarForM(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decor = activity.window.decorView
            val flags = decor.systemUiVisibility
            // Only the light-status-bar bit changes and the other system UI flags are kept;
            // dark=false ANDs the flags with the bit's inverse.
            decor.systemUiVisibility = if (dark) flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            else flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.mBaseLeftIv) {
            finish()
        }
    }
}
