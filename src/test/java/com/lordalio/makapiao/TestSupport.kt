/*
 * Helpers shared by the tests. startApiServer points the app at the local server, drag feeds a
 * made-up touch gesture into a view, and waitUntil pumps the main looper so posted callbacks get
 * to run.
 */
package com.lordalio.makapiao

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import apiserver.ApiServer
import java.io.File
import org.robolectric.Shadows.shadowOf

// Points the app at the stand-in API server; call before the app starts (@BeforeClass).
fun startApiServer() {
    System.setProperty("api.baseUrl", ApiServer.start(File("stubs/accounts.json")))
}

// Runs the main looper until the condition holds: network and image work come back on it.
fun waitUntil(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        // Gives up after 10 seconds of wall-clock time with an IllegalStateException.
        check(System.currentTimeMillis() < end) { "timed out" }
        // idle runs only what is already queued, and the sleep gives background threads time to
        // post more.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}

// A finger down at (x, y), moved by (dx, dy) in two steps, then lifted.
fun drag(view: View, x: Float, y: Float, dx: Float, dy: Float) {
    val t = SystemClock.uptimeMillis()
    // With y 100 and dy 400, the finger is at 100, 200 and 500, then lifts at 500, with events 20
    // ms apart.
    for ((i, step) in listOf(0f, 0.25f, 1f, 1f).withIndex()) {
        val action = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)[i]
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, action, x + dx * step, y + dy * step, 0))
    }
}
