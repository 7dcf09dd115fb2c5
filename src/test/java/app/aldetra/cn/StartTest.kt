/*
 * Robolectric tests of the privacy dialog that MainActivity shows on first start under the tag
 * "yinsi". Agreeing dismisses the dialog, and a later start shows none. Disagreeing finishes the
 * activity. The two links each open ProtocolActivity with the matching title.
 */
package app.aldetra.cn

import android.support.v4.app.DialogFragment
import android.view.View

import app.aldetra.cn.TestSupport.idle
import app.aldetra.cn.TestSupport.texts
import app.aldetra.cn.ui.activity.MainActivity
import app.aldetra.cn.ui.activity.ProtocolActivity

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun privacyDialog(activity: MainActivity) =
            activity.supportFragmentManager.findFragmentByTag("yinsi") as DialogFragment?

    @Test
    fun firstStartShowsPrivacyDialogAndAgreeKeepsItAway() {
        val activity = start()
        // The tab behind the dialog shows the logged-out prompt.
        assertTrue(texts(activity.window.decorView).contains("未登录，点击登录"))
        val dialog = privacyDialog(activity)!!
        assertTrue(dialog.dialog.isShowing)
        dialog.view!!.findViewById<View>(R.id.dialogAgreeTv).performClick()
        idle()
        assertFalse(dialog.isAdded)
        // A new start finds no dialog, so the agreement outlasts the first activity.
        assertNull(privacyDialog(start()))
    }

    @Test
    fun disagreeFinishesEveryScreen() {
        val activity = start()
        privacyDialog(activity)!!.view!!.findViewById<View>(R.id.dialogExitTv).performClick()
        // The exit button finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linksOpenTheAgreementAndThePrivacyPolicy() {
        val activity = start()
        val view = privacyDialog(activity)!!.view!!
        // Each link starts ProtocolActivity, and the screen built from that intent shows the
        // link's title.
        for ((id, title) in listOf(R.id.dialogFuwuTv to "用户服务协议", R.id.dialogYinsiTv to "隐私政策")) {
            view.findViewById<View>(id).performClick()
            val intent = shadowOf(activity).nextStartedActivity
            assertEquals(ProtocolActivity::class.java.name, intent.component!!.className)
            val protocol = Robolectric.buildActivity(ProtocolActivity::class.java, intent).setup().get()
            assertEquals(title, protocol.findViewById<android.widget.TextView>(R.id.mBaseTitleTv).text)
        }
    }
}
