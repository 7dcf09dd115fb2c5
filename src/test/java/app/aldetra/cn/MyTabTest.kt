/*
 * Robolectric tests of the user tab in MainActivity, run against a server whose seed has its first
 * vip flag set to 1. Logged out, each item routes to LoginActivity, which checks its fields and
 * then the server. Logged in, each item opens its own screen, the rate intent or the share dialog.
 * The clean-contacts item is checked for missing permissions, success and failure. loggedIn saves
 * a user after setup and resumes, so that the tab reads the user again.
 */
package app.aldetra.cn

import android.Manifest.permission
import android.app.Activity
import android.app.ProgressDialog
import android.content.Intent
import android.support.v4.content.FileProvider
import android.view.View
import android.widget.EditText
import android.widget.TextView

import app.aldetra.cn.TestSupport.idle
import app.aldetra.cn.TestSupport.idleUntil
import app.aldetra.cn.TestSupport.lastToast
import app.aldetra.cn.TestSupport.texts
import app.aldetra.cn.model.UserEntity
import app.aldetra.cn.ui.activity.LoginActivity
import app.aldetra.cn.ui.activity.MainActivity
import app.aldetra.cn.util.UserOperateUtil
import app.aldetra.cn.widget.dialog.SharedDialog

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MyTabTest {

    /**
     * replaceFirst changes only the first vip flag. That gives member 1 the badge while the member
     * created by login has none.
     */
    private val server = TestSupport.startServer(TestSupport.seed.replaceFirst("\"vip\":0", "\"vip\":1"))

    @After
    fun tearDown() = server.stop()

    private val screens = listOf(R.id.mSettingIv to "Setting", R.id.mMyVipLayout to "OpenVipNew",
            R.id.mLianxiwomenLayout to "ContactUse", R.id.mYijianfankuiLayout to "Feedback",
            R.id.mHeadIv to "EditUserInfo", R.id.mMyVideoLayout to "VideoTutorial")

    /**
     * Returns the controller so that tests can pause and resume the activity.
     */
    private fun start() = Robolectric.buildActivity(MainActivity::class.java).setup()

    private fun Activity.tap(id: Int) = findViewById<View>(id).performClick()

    private fun Activity.next() = shadowOf(this).nextStartedActivity

    private fun loggedIn(id: Int) = start().also {
        UserOperateUtil.saveUser(UserEntity().apply { this.id = id })
        it.pause().resume()
        // Waits until the tab shows "ID n" for the saved user.
        idleUntil { it.get().findViewById<TextView>(R.id.mIdTv).text == "ID $id" }
    }

    @Test
    fun loggedOutTapsOpenLoginWhichChecksFieldsAndServer() {
        val main = start()
        val tab = main.get()
        // Logged out, every listed item and the login prompt open LoginActivity.
        for (id in screens.map { it.first } + listOf(R.id.mPingjiayixiaLayout,
                R.id.mFenxianghaoyouLayout, R.id.mCleanContactsLayout, R.id.mNotLoginTv)) {
            tab.tap(id)
            assertEquals(".ui.activity.LoginActivity", tab.next().component!!.shortClassName)
        }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        fun submit(a: String, p: String) {
            login.findViewById<EditText>(R.id.mAccountEt).setText(a)
            login.findViewById<EditText>(R.id.mPasswordEt).setText(p)
            login.tap(R.id.mLoginBtn)
        }
        submit("", "123456")
        assertEquals("请输入账号", lastToast())
        submit("test", "")
        assertEquals("请输入密码", lastToast())
        // Field errors are shown as toasts without opening a progress dialog, so no request was
        // made.
        assertTrue(ShadowDialog.getLatestDialog() !is ProgressDialog)
        submit("test", "bad")
        // A wrong password is rejected by the server, and the toast arrives asynchronously.
        idleUntil { lastToast() == "账号或密码错误" }
        assertEquals("账号或密码错误", lastToast())
        submit("test", "123456")
        idleUntil { login.isFinishing }
        // After login finishes, resuming the tab makes it read the new user.
        main.pause().resume()
        val header = tab.findViewById<View>(R.id.mLoginLl)
        idleUntil { header.isShown }
        // The account "test" comes back from the server as member 2.
        assertEquals(listOf("test", "ID 2"), texts(header))
        // Index 2 is the right-hand drawable, where the VIP badge would go.
        assertNull(tab.findViewById<TextView>(R.id.mNickNameTv).compoundDrawables[2])
    }

    @Test
    fun vipBadgeThenLogoutClearsIt() {
        val main = loggedIn(1)
        val nick = main.get().findViewById<TextView>(R.id.mNickNameTv)
        assertEquals(R.drawable.my_nickname_vip, shadowOf(nick.compoundDrawables[2]).createdFromResId)
        // Saving null logs the user out, and the next resume clears the badge and shows the login
        // prompt.
        UserOperateUtil.saveUser(null)
        main.pause().resume()
        assertNull(nick.compoundDrawables[2])
        assertTrue(main.get().findViewById<View>(R.id.mNotLoginTv).isShown)
    }

    @Test
    fun loggedInItemsOpenTheirScreens() {
        val main = loggedIn(2).get()
        for ((id, cls) in screens) {
            main.tap(id)
            assertEquals(".ui.activity.${cls}Activity", main.next().component!!.shortClassName)
        }
        main.tap(R.id.mPingjiayixiaLayout)
        val rate = main.next()
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=" + main.packageName, rate.dataString)
        // The rate intent carries only the new-task flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, rate.flags)
        main.tap(R.id.mFenxianghaoyouLayout)
        idle()
        // The share item adds SharedDialog under the tag "share".
        assertTrue(main.supportFragmentManager.findFragmentByTag("share") is SharedDialog)
    }

    @Test
    fun cleanContactsInsertsOrToastsFailure() {
        val main = loggedIn(2).get()
        val resolver = shadowOf(main.contentResolver)
        main.tap(R.id.mCleanContactsLayout)
        // Without the contacts permissions the tap inserts nothing.
        assertTrue(resolver.insertStatements.isEmpty())
        shadowOf(main.application).grantPermissions(permission.READ_CONTACTS, permission.WRITE_CONTACTS)
        main.tap(R.id.mCleanContactsLayout)
        assertEquals("联系人创建成功！", lastToast())
        // Once the permissions are granted, one inserted row carries 张三 in data1.
        assertTrue(resolver.insertStatements.any { it.contentValues.getAsString("data1") == "张三" })
        // FileProvider throws on insert, so registering it as the contacts authority makes the
        // next insert fail.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", FileProvider())
        main.tap(R.id.mCleanContactsLayout)
        assertEquals("联系人创建失败！", lastToast())
    }
}
