/*
 * Robolectric tests of the message list, the message details screen and the video tutorials, run
 * against the local test server from TestSupport and stopped after each test. messages saves a
 * user, starts the list and waits for the loading bar to hide. tap sends a down and an up event at
 * a row's centre, so the list's own touch handling opens the item. Each following screen is built
 * from the intent that the previous one started.
 */
package app.aldetra.cn

import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.VideoView

import app.aldetra.cn.TestSupport.idle
import app.aldetra.cn.TestSupport.idleUntil
import app.aldetra.cn.TestSupport.lastToast
import app.aldetra.cn.TestSupport.texts
import app.aldetra.cn.model.UserEntity
import app.aldetra.cn.ui.activity.MessageActivity
import app.aldetra.cn.ui.activity.MessageDetailsActivity
import app.aldetra.cn.ui.activity.VideoActivity
import app.aldetra.cn.ui.activity.VideoTutorialActivity
import app.aldetra.cn.util.UserOperateUtil

import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MessageAndVideoTest {

    /**
     * Started when the test instance is created, on the port that TestSupport shares.
     */
    private val server = TestSupport.startServer()

    @After
    fun stop() = server.stop()

    private fun messages(memberId: Int): MessageActivity {
        UserOperateUtil.saveUser(UserEntity().apply { id = memberId })
        val a = Robolectric.buildActivity(MessageActivity::class.java).setup().get()
        // The loading bar is hidden once the load has finished.
        idleUntil { a.findViewById<View>(R.id.mBaseLoadingPb).visibility == View.GONE }
        return a
    }

    private fun rows(a: MessageActivity) = texts(a.findViewById(R.id.mMessageRv))

    private fun tap(rv: RecyclerView, i: Int) {
        val v = rv.getChildAt(i)
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // Both events have time 0 and use the child's centre in the RecyclerView's
            // coordinates.
            rv.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, v.x + v.width / 2, v.y + v.height / 2, 0))
        }
        idle()
    }

    @Test
    fun messagesNewestFirstOpenAndSwipeDelete() {
        val a = messages(1)
        assertEquals("系统消息", a.findViewById<TextView>(R.id.mBaseTitleTv).text)
        // Rows are ordered newest first. Each row contributes its title, its time and the delete
        // label of its swipe menu, which texts counts even while the menu is closed.
        assertEquals(listOf("导出提醒", "2024-05-03 10:30:00", "删除", "系统维护", "2024-05-02 18:00:00", "删除",
                "欢迎使用", "2024-05-01 09:00:00", "删除"), rows(a))
        val rv = a.findViewById<SwipeMenuRecyclerView>(R.id.mMessageRv)
        tap(rv, 1)
        // The details screen is built from the intent that tapping row 1 started.
        val d = Robolectric.buildActivity(MessageDetailsActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals(listOf("系统维护", "2024-05-02 18:00:00", "今晚维护"), texts(d.findViewById(R.id.mBaseContentFl)))
        rv.smoothOpenRightMenu(1, 0)
        // Running computeScroll advances the menu's open scroll, so the item can then be found.
        rv.getChildAt(1).computeScroll()
        val item = rv.getChildAt(1).findViewById<ViewGroup>(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right).getChildAt(0)
        assertEquals(a.getColor(R.color.sd_color_red), (item.background as ColorDrawable).color)
        assertEquals(listOf("删除"), texts(item))
        item.performClick()
        idle()
        val kept = listOf("导出提醒", "2024-05-03 10:30:00", "删除", "欢迎使用", "2024-05-01 09:00:00", "删除")
        // Deleting row 1 removes 系统维护 from the list.
        assertEquals(kept, rows(a))
        // A new screen for member 1 reloads from the server, so matching the list shows that the
        // deletion reached the server.
        idleUntil { rows(messages(1)) == kept }
        assertEquals(kept, rows(messages(1)))
        // a later page the server has no rows for keeps what is shown
        a.mCurrentPage = 2
        a.loadFromServer()
        idleUntil { a.findViewById<View>(R.id.mBaseLoadingPb).visibility == View.GONE }
        assertEquals(kept, rows(a))
    }

    @Test
    fun noMessagesGivesEmptyListWithoutToast() {
        // Member 2 has no messages: the list is empty and no toast appears.
        assertEquals(emptyList<String>(), rows(messages(2)))
        assertNull(lastToast())
    }

    @Test
    fun videoTutorialsListClass3AndPlayTheTappedOne() {
        val a = Robolectric.buildActivity(VideoTutorialActivity::class.java).setup().get()
        val rv = a.findViewById<RecyclerView>(R.id.mVideoRv)
        // Waits until the first rows are bound.
        idleUntil { rv.childCount > 0 }
        assertEquals(listOf("入门教程", "搜索技巧", "导出号码"), texts(rv))
        tap(rv, 1)
        val v = Robolectric.buildActivity(VideoActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        assertEquals("搜索技巧", v.findViewById<TextView>(R.id.mBaseTitleTv).text)
        // Tapping row 1 opens VideoActivity with that row's title and the server path of video 2.
        assertEquals("http://127.0.0.1:8090/video/2.mp4", shadowOf(v.findViewById<VideoView>(R.id.mVideoView)).videoURIString)
    }
}
