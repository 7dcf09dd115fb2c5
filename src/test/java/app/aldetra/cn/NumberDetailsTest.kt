/*
 * Robolectric tests of the number details screen. The screen loads every page of numbers for a
 * keyword from the test server, exports the rows allowed by the daily quota to an .xls file under
 * Constant.EXCEL_PATH, and opens the share dialog. serve starts a fresh server with an export_used
 * count and generated rows. share waits for the expected row count, grants the storage permissions
 * and taps the right title button.
 */
package app.aldetra.cn

import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import app.aldetra.cn.TestSupport.idle
import app.aldetra.cn.TestSupport.idleUntil
import app.aldetra.cn.TestSupport.lastToast
import app.aldetra.cn.constant.Constant
import app.aldetra.cn.model.NumberListEntity
import app.aldetra.cn.model.UserEntity
import app.aldetra.cn.ui.activity.NumberDetailsActivity
import app.aldetra.cn.util.UserOperateUtil
import app.aldetra.cn.widget.dialog.SharedDialog

import jxl.Workbook

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

import stubserver.AppServer

import java.io.File

@RunWith(RobolectricTestRunner::class)
class NumberDetailsTest {

    private var server: AppServer? = null

    @After
    fun stop() {
        server?.stop()
    }

    private fun serve(used: Int, rows: Int, name: String = "n") {
        // Row i has name "<name>i", address "a<i>" and mobile "m<i>", all under keyword_id 1.
        val mobiles = (0 until rows).joinToString(",") { """{"keyword_id":1,"name":"$name$it","address":"a$it","mobile":"m$it"}""" }
        server = TestSupport.startServer("""{"export_used":$used,"mobiles":[$mobiles]}""")
    }

    private fun open(id: Int): NumberDetailsActivity {
        val entity = NumberListEntity().apply { this.id = id; keyword = "k" }
        return Robolectric.buildActivity(NumberDetailsActivity::class.java, Intent().putExtra("entity", entity)).setup().get()
    }

    private fun share(activity: NumberDetailsActivity, rows: Int = 0) {
        // With the default of 0 rows, this also waits on screens that load nothing.
        idleUntil { activity.findViewById<RecyclerView>(R.id.mNumberRv).adapter!!.itemCount == rows }
        shadowOf(activity.application).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        activity.findViewById<View>(R.id.mBaseRightTitleTv).performClick()
    }

    private fun name(rv: RecyclerView, position: Int) =
            rv.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(R.id.sNameTv).text

    private fun login() = UserOperateUtil.saveUser(UserEntity().apply { id = 1 })

    @Test
    fun loadsEveryPageExportsTheAllowedRowsAndSharesTheFile() {
        // With 9997 exports already used out of 10000, only 3 of the 10003 rows fit, n0 to n2. The
        // sheet then has a header plus 3 rows, 4 in all.
        serve(9997, 10003)
        login()
        val activity = open(1)
        assertEquals("k", activity.findViewById<TextView>(R.id.mBaseTitleTv).text)
        val right = activity.findViewById<TextView>(R.id.mBaseRightTitleTv)
        assertEquals("分享", right.text)
        assertEquals(activity.getColor(R.color.blue), right.currentTextColor)
        val rv = activity.findViewById<RecyclerView>(R.id.mNumberRv)
        share(activity, 10003)
        rv.scrollToPosition(10002)
        idle()
        // All 10003 rows load across the pages, and the last one binds as n10002.
        assertEquals("n10002", name(rv, 10002))

        idleUntil { activity.supportFragmentManager.findFragmentByTag("share") != null }
        val path = Constant.EXCEL_PATH + "k.xls"
        val sheet = Workbook.getWorkbook(File(path)).getSheet(0)
        assertEquals(listOf("名字", "地址", "电话"), sheet.getRow(0).map { it.contents })
        // Sheet row 3 is the third data row, n2.
        assertEquals(listOf("n2", "a2", "m2"), sheet.getRow(3).map { it.contents })
        assertEquals(4, sheet.rows)

        val dialog = activity.supportFragmentManager.findFragmentByTag("share") as SharedDialog
        // When a file is shared, the moments option is hidden.
        assertEquals(View.GONE, dialog.view!!.findViewById<View>(R.id.mShareWechatMomentsTv).visibility)
        dialog.view!!.findViewById<View>(R.id.mShareWechatFriendsTv).performClick()
        assertEquals("微信分享成功", lastToast())
        // Exactly one share was logged, and it names the exported file.
        assertTrue(ShadowLog.getLogsForTag("ShareSDK").single().msg.contains("file=$path"))

        // a pull reloads page 1 in place of the rows shown
        server!!.stop()
        serve(0, 1, "r")
        rv.scrollToPosition(0)
        // Resetting the page to 1 makes loadFromServer replace the 10003 rows instead of appending
        // to them.
        activity.mCurrentPage = 1
        activity.loadFromServer()
        idleUntil { rv.adapter!!.itemCount == 1 }
        idle()
        assertEquals("r0", name(rv, 0))
    }

    @Test
    fun refusesWhenLoggedOutWithoutRowsOrQuota() {
        serve(10000, 1)
        share(open(1), 1)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(dialog.isShowing)
        // Logged out, sharing asks the user to log in instead of exporting.
        assertEquals("您还未登录，是否去登录？", shadowOf(dialog).message)
        login()
        share(open(2))
        // Entity id 2 matches no row, since every row has keyword_id 1, so there is nothing to
        // export.
        assertEquals("没有要导出的数据", lastToast())
        share(open(1), 1)
        // Waits for the toast to change, because the previous one is still the latest.
        idleUntil { lastToast() != "没有要导出的数据" }
        // 10000 exports already used leave no quota for the single row.
        assertEquals("[个人版Vip] 每天限制导出1W条数据", lastToast())
    }
}
