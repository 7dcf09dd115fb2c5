/*
 * Robolectric tests for the list adapters and the share dialog. Each test mounts an adapter in a
 * RecyclerView that becomes the content of one SettingActivity host. The test class itself is the
 * listener for template and VIP callbacks, and it appends each event to a log string that the
 * assertions compare. rows attaches an adapter and idles the looper so view holders exist. v
 * fetches a row's item view or one of its children. selectors checks the selector icons of the
 * first two rows.
 */
package app.aldetra.cn

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.aldetra.cn.TestSupport.idle
import app.aldetra.cn.TestSupport.texts
import app.aldetra.cn.model.JobEntity
import app.aldetra.cn.model.MessageStatusEntity
import app.aldetra.cn.model.NumberListEntity
import app.aldetra.cn.model.TemplateEntity
import app.aldetra.cn.model.VipPriceEntity
import app.aldetra.cn.ui.activity.SettingActivity
import app.aldetra.cn.ui.adapter.ChoicePhoneAdapter
import app.aldetra.cn.ui.adapter.ChoiceTemplateAdapter
import app.aldetra.cn.ui.adapter.JobTypeAdapter
import app.aldetra.cn.ui.adapter.NumberListAdapter
import app.aldetra.cn.ui.adapter.OpenVipNewAdapter
import app.aldetra.cn.ui.adapter.PromoteNumberAdapter
import app.aldetra.cn.widget.dialog.SharedDialog

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AdaptersTest : ChoiceTemplateAdapter.OperateListener, OpenVipNewAdapter.ChoiceVipListener {

    /**
     * Built when the test instance is created, so each test method gets a fresh host activity.
     */
    private val host = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    private lateinit var rv: RecyclerView

    /**
     * Listener calls collect here in call order. For example, tapping edit on row 1 and then row 0
     * gives "edit 1 choice 0", because edit appends a trailing space and choice does not.
     */
    private var log = ""
    override fun edit(e: TemplateEntity, i: Int) { log += "edit $i " }
    override fun choice(e: TemplateEntity, i: Int) { log += "choice $i" }
    /**
     * The VIP listener records only the chosen plan's price.
     */
    override fun choice(e: VipPriceEntity) { log += e.price }

    private fun <A : RecyclerView.Adapter<*>> rows(a: A) = a.also {
        // Each call replaces the host's content with a new RecyclerView, so rv always refers to
        // the latest adapter's list.
        rv = RecyclerView(host).apply { layoutManager = LinearLayoutManager(host); adapter = a; host.setContentView(this) }
        // Running the looper lays out the list; without it, findViewHolderForAdapterPosition finds
        // no holders.
        idle()
    }

    /**
     * With the default NO_ID, findViewById returns null, so the row's item view itself is
     * returned. The !! fails the test when that position has no holder.
     */
    private fun v(i: Int, id: Int = View.NO_ID): View = rv.findViewHolderForAdapterPosition(i)!!.itemView.run { findViewById(id) ?: this }

    /**
     * Expects row 0 to show the select drawable and row 1 the un_select drawable, both with the
     * given visibility. In every caller, row 0 is the checked entry.
     */
    private fun selectors(shown: Int) = idle().let { assertEquals(listOf(shown to R.drawable.select, shown to R.drawable.un_select), (0..1).map { (v(it, R.id.sSelectIv) as ImageView).run { visibility to shadowOf(drawable).createdFromResId } }) }

    @Test
    fun phoneDials() {
        rows(ChoicePhoneAdapter(arrayListOf("95588")))
        assertEquals(listOf("95588"), texts(rv))
        // -2 and -1 are the dialog's negative and positive buttons. The first pass cancels and the
        // second confirms.
        for (b in listOf(-2, -1)) {
            v(0).performClick()
            val d = ShadowAlertDialog.getLatestAlertDialog()
            // The trailing null shows that the click itself only opens the dialog and starts
            // nothing.
            assertEquals("提示 确定拨打: 95588 null", shadowOf(d).run { "$title $message ${shadowOf(host).nextStartedActivity}" })
            d.getButton(b).performClick()
            assertEquals(false, d.isShowing)
        }
        // Only the confirmed pass leaves a DIAL intent, because the cancel pass consumed nothing.
        assertEquals("android.intent.action.DIAL tel:95588", shadowOf(host).nextStartedActivity.run { "$action $data" })
    }

    @Test
    fun templateModes() {
        // Row 0 is checked and has no title. Row 1 has title B and text b.
        val adapter = rows(ChoiceTemplateAdapter(arrayListOf(TemplateEntity().apply { isCheck = true }, TemplateEntity().apply { title = "B"; template = "b" }), this))
        assertEquals(listOf("B", "b"), texts(v(1)))
        // Outside edit mode the selectors are GONE.
        selectors(View.GONE)
        v(1, R.id.sEditStv).performClick()
        // Tapping a row reports choice, while its edit button reports edit with the row's
        // position.
        v(0).performClick()
        assertEquals("edit 1 choice 0", log)
        adapter.setEditStatus(true)
        selectors(View.VISIBLE)
        // In edit mode the edit button becomes INVISIBLE, which keeps its space, while the
        // selectors become visible.
        assertEquals(View.INVISIBLE, v(0, R.id.sEditStv).visibility)
    }

    @Test
    fun jobHighlight() {
        rows(JobTypeAdapter(arrayListOf(JobEntity().apply { word = "IT"; isCheck = true }, JobEntity())))
        val c = Color::parseColor
        // The expected list is the texts of both rows ("IT" and an empty string), followed for
        // each row by icon visibility, background color and name color. The checked row 0 gets the
        // visible icon, the pale background and orange text. Row 1 gets a hidden icon, white
        // background and dark text.
        assertEquals(listOf("IT", "", View.VISIBLE, c("#FCEFEB"), c("#F68765"), View.GONE, Color.WHITE, c("#333333")), texts(rv) + (0..1).flatMap {
            listOf(v(it, R.id.sChoiceKeywordIv).visibility, (v(it).background as ColorDrawable).color, (v(it, R.id.sKeywordNameTv) as TextView).currentTextColor)
        })
    }

    @Test
    fun numberEditor() {
        val adapter = rows(NumberListAdapter(arrayListOf(NumberListEntity().apply { isCheck = true }, NumberListEntity())))
        // Editor mode shows the selectors, and row 0 is checked.
        adapter.setEditorMode(true)
        selectors(View.VISIBLE)
    }

    @Test
    fun vipPlans() {
        val plans = arrayListOf(VipPriceEntity().apply { title = "A"; price = "100"; isSelect = true }, VipPriceEntity().apply { price = "365" })
        rows(OpenVipNewAdapter(plans, this))
        // Each plan shows its title, its price, 1.2 times the price (100 → 120.00, 365 → 438.00)
        // and the price per day over 365 days (100 → 0.27, 365 → 1.0). The double space comes from
        // plan 1's empty title.
        assertEquals("A ¥100 ¥120.00 低至0.27元一天  ¥365 ¥438.00 低至1.0元一天", texts(rv).joinToString(" "))
        v(1).performClick()
        // Clicking row 1 passes its price to the listener and moves isSelect from plan 0 to plan
        // 1.
        assertEquals(listOf("365", false, true), listOf(log) + plans.map { it.isSelect })
    }

    @Test
    fun promoteStatus() {
        rows(PromoteNumberAdapter(ArrayList((0..2).map { MessageStatusEntity().apply { name = "N$it"; mobile = "M"; template = "T"; status = it } })))
        // Status 0, 1 and 2 map to the waiting, sent and failed texts.
        assertEquals("N0 M T 等待成功 N1 M T 发送成功 N2 M T 发送失败", texts(rv).joinToString(" "))
        // The same statuses color the text black, green and red.
        assertEquals(listOf(Color.BLACK, Color.parseColor("#6bdd92"), Color.RED), (0..2).map { (v(it, R.id.sMessageStatusTv) as TextView).currentTextColor })
    }

    @Test
    fun shareAndToast() {
        // Matches the fixed page fields of the share log. Replacing them with the latest toast
        // pairs each platform name with its toast.
        val page = Regex(" share type=4 title=找人脉.+客源神器.+share-app.example file=null")
        for ((id, share) in listOf(R.id.dialogCancelTv to null, R.id.mShareWechatFriendsTv to "Wechat 微信分享成功", R.id.mShareWechatMomentsTv to "WechatMoments 朋友圈分享成功")) {
            val dialog = SharedDialog()
            dialog.show(host.supportFragmentManager, "s")
            idle()
            dialog.view!!.findViewById<View>(id).performClick()
            // Cancel writes no share log, so the expected value is null.
            assertEquals(share, ShadowLog.getLogsForTag("ShareSDK").lastOrNull()?.msg?.replace(page, " " + TestSupport.lastToast()))
            idle()
            // Every button, cancel included, dismisses the dialog.
            assertEquals(false, dialog.isAdded)
        }
    }
}
