/*
 * Robolectric tests for the district boundary screen, driven by a JSON file whose path is passed
 * in the amap.data property. The properties are set when the test instance is created, and their
 * earlier values are kept. data writes the file before each test. restore empties the shared
 * Constant.mPointList and puts the properties back. district starts a search and waits until a
 * worker thread fills mTemporaryList. Private lists are read through reflection.
 */
package app.aldetra.cn

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.EditText

import app.aldetra.cn.TestSupport.idleUntil
import app.aldetra.cn.TestSupport.lastToast
import app.aldetra.cn.constant.Constant
import app.aldetra.cn.ui.activity.DistrictWithBoundaryActivity

import com.amap.api.maps.MapView
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import java.io.File

@RunWith(RobolectricTestRunner::class)
class DistrictSearchTest {

    private val file = File("target/amap-test.json")
    /**
     * mapValues keeps whatever System.setProperty returns: the previous value, or null. restore
     * uses this to either reset or clear each key.
     */
    private val earlierValues = mapOf("amap.data" to file.path, "amap.maxBoundPoints" to "20")
            .mapValues { System.setProperty(it.key, it.value) }

    /**
     * Returns a point at radius r and angle a around 113.3,23.1, written longitude first.
     */
    private fun pt(r: Double, a: Double) = "${113.3 + r * Math.cos(a)},${23.1 + r * Math.sin(a)}"

    // read at the stand-in's first search: 圆区 is a ring of 64 points, 咖啡0-1999 inside, 咖啡2000-2099 out
    @Before
    fun data() {
        val pois = (0 until 2100).joinToString(",") {
            // The first 2000 POIs lie at radii up to 0.09·sqrt(1999/2000), which is below the
            // ring's 0.1. The last 100 lie at 0.12, outside the ring. Steps of 2.4 radians spread
            // them around the circle.
            val r = if (it < 2000) 0.09 * Math.sqrt(it / 2e3) else 0.12
            """{"name":"咖啡$it","location":"${pt(r, it * 2.4)}"}"""
        }
        // 64 points spaced π/32 apart cover the full circle once. The string does not repeat the
        // first point at the end.
        val ring = (0 until 64).joinToString(";") { pt(0.1, it * Math.PI / 32) }
        // 双区 adds a triangle as a second boundary string.
        file.writeText("""{"districts":[{"name":"圆区","center":"113.3,23.1","boundary":["$ring"]},""" +
                """{"name":"双区","center":"113.3,23.1","boundary":["$ring","113,23;114,23;113,24"]}],""" +
                """"pois":[$pois]}""")
    }

    @After
    fun restore() {
        Constant.mPointList.clear()
        // Keys that had no earlier value are cleared rather than set.
        earlierValues.forEach { (key, value) -> if (value == null) System.clearProperty(key) else System.setProperty(key, value) }
    }

    private fun DistrictWithBoundaryActivity.list(name: String) =
            javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this) as List<*>

    /**
     * Fills the search field, taps the given button and returns the activity so that calls can be
     * chained.
     */
    private fun DistrictWithBoundaryActivity.click(text: String, button: Int = R.id.search_button) = apply {
        findViewById<EditText>(R.id.city_text).setText(text)
        findViewById<View>(button).performClick()
    }

    private fun start(name: String, button: Int = R.id.search_button) =
            Robolectric.buildActivity(DistrictWithBoundaryActivity::class.java).setup().get().click(name, button)

    // runs the main looper's tasks; true when it ran out of them
    private fun runAll(): Boolean {
        val looper = shadowOf(Looper.getMainLooper())
        // Capped at 9999 tasks, so a search that keeps posting work leaves the looper busy and
        // makes runAll return false instead of hanging.
        repeat(9999) { if (!looper.isIdle) looper.runOneTask() }
        return looper.isIdle
    }

    // set last by the worker thread that reads the boundary
    private fun district(name: String) = start(name).apply { idleUntil { list("mTemporaryList").isNotEmpty() } }

    @Test
    fun searchCentresAndDrawsEachRingClosedInBlue() {
        val map = district("双区").findViewById<MapView>(R.id.map).map
        // The camera centres on the district's center.
        assertEquals(23.1 to 113.3, map.camera.target.let { it.latitude to it.longitude })
        val lines = map.polylines.map { line -> line.options.points.map { it.latitude to it.longitude } }
        // Each ring is drawn closed: 64 points plus the repeated first point gives 65, and the
        // triangle's 3 points plus 1 gives 4.
        assertEquals(listOf(65, 4), lines.map { it.size })
        assertTrue(lines.all { it.first() == it.last() })
        // This is the triangle's third point 113,24, stored as latitude 24 and longitude 113.
        assertEquals(24.0 to 113.0, lines[1][2])
        assertTrue(map.polylines.all { it.options.color == Color.BLUE })
    }

    @Test
    fun poiSearchEndsAndCollectsEachPoiInsideOnce() {
        // The POI search runs with againSearch inside the district found first.
        val activity = district("圆区").click("咖啡", R.id.againSearch)
        // The search must finish, leaving the looper idle.
        assertTrue(runAll())
        val titles = activity.list("mResultPoiList").map { (it as PoiItem).title }
        assertEquals(2000, titles.size)
        // Together with the size check, equal sets mean each POI inside the ring appears exactly
        // once and none outside it appear.
        assertEquals((0 until 2000).map { "咖啡$it" }.toSet(), titles.toSet())
    }

    @Test
    fun failingSearchesEndOnceTheWindowCannotShrink() {
        start("咖啡", R.id.againSearch) // no district yet: nothing to search
        // Lowered after the first start, so only the district search below sees a limit of 1. The
        // test needs the looper to drain with nothing collected.
        System.setProperty("amap.maxBoundPoints", "1")
        val activity = district("圆区").click("咖啡", R.id.againSearch)
        assertTrue(runAll())
        assertEquals(0, activity.list("mResultPoiList").size)
    }

    @Test
    fun presetBoundaryLoadsOnceAndADistrictReplacesItsWindow() {
        Constant.mPointList.addAll((0 until 64).map { LatLonPoint(23.0, 113.0 + it / 100.0) })
        // pause and resume run onResume a second time. A single polygon shows that the preset
        // boundary is drawn only once.
        val activity = Robolectric.buildActivity(DistrictWithBoundaryActivity::class.java).setup().pause().resume().get()
        assertEquals(listOf(64), activity.findViewById<MapView>(R.id.map).map.polygons.map { it.points.size })
        activity.click("双区")
        idleUntil { activity.list("mTemporaryList").size > 32 }
        // Waits for more than 32 points, then expects mTemporaryList to be exactly the first 33
        // entries of mPointList.
        assertEquals(activity.list("mPointList").subList(0, 33), activity.list("mTemporaryList"))
    }

    @Test
    fun unknownDistrictOrEmptyFieldToastsTheCode() {
        for (name in listOf("无此区", "")) {
            // Resetting first keeps the previous iteration's toast from satisfying the check.
            ShadowToast.reset()
            start(name)
            // An unknown name and an empty field both toast the same code.
            assertEquals("1802", lastToast())
        }
    }
}
