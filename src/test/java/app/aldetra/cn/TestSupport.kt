/*
 * Shared helpers for the tests: starting the local server at the address Urls reads, running the
 * main looper until a condition holds, reading the latest toast, and collecting the visible texts
 * of a view tree.
 */
package app.aldetra.cn

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import stubserver.AppServer

import java.io.File
import java.net.ServerSocket

/**
 * Starts the server stand-in where Urls points (one free port for the whole run), and waits for
 * answers that arrive on the main looper.
 */
object TestSupport {

    /**
     * Read on each access, so callers can edit their own copy.
     */
    val seed: String get() = File("stubs/seed.json").readText()

    fun startServer(seed: String = this.seed): AppServer {
        // The port is picked once and kept in test.port. Urls reads app.server.url only when its
        // class initializes, so every later server must reuse that port.
        val port = System.getProperty("test.port") ?: ServerSocket(0).use { it.localPort.toString() }
        System.setProperty("test.port", port)
        System.setProperty("app.server.url", "http://127.0.0.1:$port/")
        return AppServer(port.toInt(), seed).apply { start() }
    }

    fun idleUntil(condition: () -> Boolean) {
        // Stops when the condition holds or after 10 seconds. It never fails on timeout and leaves
        // that to the caller's assertion.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition() || System.currentTimeMillis() > end) break
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun lastToast(): String? {
        idle()
        return ShadowToast.getTextOfLatestToast()
                ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }

    /**
     * Collects texts depth first in child order. Any view that is not VISIBLE, and everything
     * under it, adds nothing.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
