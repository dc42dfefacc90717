/*
 * Runs MainActivity under Robolectric against a local API server started once per class, then
 * records the Mine screen before and after a pull-to-refresh. show prints the text of every
 * visible TextView, walking the view tree depth-first through texts, and saves a PNG of the whole
 * window under target/. The test expects the first fragment to be the MineFragment, and it polls
 * for userInfo because the refreshed data arrives later on the main looper.
 */
package com.lordalio.makapiao

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.mine.MineFragment
import com.lordalio.makapiao.mvvm.view.activity.MainActivity
import java.io.File
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Starts the app as a phone would (see README), prints the Mine screen, pulls it to refresh, prints it again. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    /**
     * BeforeClass needs a static method, hence the JvmStatic companion; it runs before any test
     * builds the activity.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun server() = startApiServer()
    }

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val mine = activity.supportFragmentManager.fragments[0] as MineFragment
        show(activity.window.decorView, "start")
        // A straight downward pull of 400 px starting at (100, 100).
        drag(mine.binding.refreshLayout, 100f, 100f, 0f, 400f)
        waitUntil { mine.userInfo != null }
        show(activity.window.decorView, "refreshed")
    }

    private fun show(root: View, name: String) {
        println("== $name: " + texts(root).joinToString(" | "))
        // createBitmap throws if the width or height is 0, so the decor view must already be laid
        // out.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target directory must already exist, or opening the stream throws.
        File("target/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("   screenshot: target/$name.png")
    }

    private fun texts(view: View): List<String> = when {
        // isShown is false for hidden views and for anything under a hidden ancestor, so those
        // subtrees are skipped whole.
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
