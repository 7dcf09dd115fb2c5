/*
 * Hosts VideoFragment in the container below the video tutorial title bar.
 */
package app.aldetra.cn.ui.activity

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity
import app.aldetra.cn.ui.fragment.VideoFragment

/**
 * 视频教程
 */
class VideoTutorialActivity : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_container

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        setTopTitle("视频教程")
        // replace keeps a single fragment in mContainerFl even when initAllViews runs again after
        // recreation.
        supportFragmentManager.beginTransaction().replace(R.id.mContainerFl, VideoFragment()).commit()
    }

    override fun initViewsListener() {}
}
