package app.aldetra.cn

import android.app.Activity
import android.content.Intent
import android.os.Looper

import app.aldetra.cn.TestSupport.texts
import app.aldetra.cn.model.UserEntity
import app.aldetra.cn.util.UserOperateUtil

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
        var intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // -Dapp.activity=MessageActivity: that screen instead, logged in as the seed's member 1
        System.getProperty("app.activity")?.let {
            UserOperateUtil.saveUser(UserEntity().apply { id = 1 })
            intent = Intent().setClassName(context, "app.aldetra.cn.ui.activity.$it")
        }
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        println("== " + cls.simpleName + " ==")
        texts(activity.window.decorView).filter { it.isNotBlank() }.forEach { println(it) }
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { dialog ->
            println("== dialog ==")
            texts(dialog.window!!.decorView).filter { it.isNotBlank() }.forEach { println(it) }
        }
        server.stop()
    }
}
