package app.aldetra.cn

import android.app.Activity
import android.os.Looper

import app.aldetra.cn.TestSupport.texts

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

import stubserver.AppServer

import java.io.File

/**
 * Starts the app as the README says (not part of the test run): the server stand-in on the
 * stub.port setting, then the launcher activity from the manifest; prints the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
class AppRun {

    @Test
    fun start() {
        val port = System.getProperty("stub.port", "8090").toInt()
        val server = AppServer(port, File(System.getProperty("stub.seed", "stubs/seed.json")).readText())
        server.start()
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        println("== " + cls.simpleName + " ==")
        texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println(it) }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("== dialog ==")
            texts(dialog.window!!.decorView).filter { it.isNotBlank() }.forEach { println(it) }
        }
        server.stop()
    }
}
