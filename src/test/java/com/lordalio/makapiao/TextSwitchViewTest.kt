/*
 * Builds a TextSwitchView from attributes and checks three things. Both child TextViews must take
 * the colour and size. Message 1 on the view's handler must step currentIndex through data and
 * wrap. stopTimer must clear timer and timerTask and survive a second call. Each message only runs
 * when the main looper is idled, because sendEmptyMessage just queues it.
 */
package com.lordalio.makapiao

import android.graphics.Color
import android.os.Looper
import android.widget.TextView
import com.lordalio.makapiao.mvvm.view.widget.TextSwitchView
import java.util.Timer
import java.util.TimerTask
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TextSwitchViewTest {
    @Test
    fun messageOneShowsTheNextItemWrappingAndStopTimerStops() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.switchTextColor, "#FF0000").addAttribute(R.attr.switchTextSize, "20px").build()
        val view = TextSwitchView(RuntimeEnvironment.getApplication(), attrs)
        (0..1).map { view.getChildAt(it) as TextView }.forEach {
            assertEquals(Color.RED, it.currentTextColor)
            // A size given in px is not scaled by density, so it reads back as exactly 20.
            assertEquals(20f, it.textSize)
        }

        // Handling message 1 with no items must not throw.
        view.setData(emptyList())
        view.handler.sendEmptyMessage(1)
        shadowOf(Looper.getMainLooper()).idle()

        view.setData(listOf("a", "b", "c"))
        // Robolectric's ViewAnimator shadow keeps its own displayed child, so the text is looked for on both.
        val shown = (1..4).map {
            view.handler.sendEmptyMessage(1)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue((0..1).any { i -> (view.getChildAt(i) as TextView).text == view.data[view.currentIndex] })
            view.currentIndex
        }
        // Four messages over three items: the fourth wraps back to index 0.
        assertEquals(listOf(0, 1, 2, 0), shown)

        view.timer = Timer()
        view.timerTask = object : TimerTask() {
            override fun run() {}
        }
        // The 60-second delay keeps the task from running before stopTimer cancels it.
        view.timer.schedule(view.timerTask, 60_000)
        view.stopTimer()
        assertNull(view.timer)
        assertNull(view.timerTask)
        // Called again with both fields already null, it must not fail.
        view.stopTimer()
    }
}
