/*
 * Plays the video of the ArticleEntity passed as "article", with standard media controls, and
 * shows its title in the title bar.
 */
package app.aldetra.cn.ui.activity

import android.net.Uri
import android.widget.MediaController
import android.widget.VideoView

import app.aldetra.cn.R
import app.aldetra.cn.base.BaseActivity
import app.aldetra.cn.model.ArticleEntity

/**
 * 播放视频教程
 */
class VideoActivity : BaseActivity() {

    override fun setLayoutResourceId(): Int = R.layout.activity_video

    override fun needLoadingView(): Boolean = false

    override fun initAllViews() {
        val article = intent.getSerializableExtra("article") as ArticleEntity?
        setTopTitle(article?.title)
        findViewById<VideoView>(R.id.mVideoView).apply {
            setMediaController(MediaController(this@VideoActivity))
            // A missing article or video becomes an empty Uri rather than null, and playback
            // starts immediately.
            setVideoURI(Uri.parse(article?.video ?: ""))
            start()
        }
    }

    override fun initViewsListener() {}
}
