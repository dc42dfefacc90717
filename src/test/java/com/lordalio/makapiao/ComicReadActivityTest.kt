package com.lordalio.makapiao

import android.content.Intent
import android.graphics.Canvas
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.main.module.event.DeviceInfo
import com.lordalio.makapiao.mvvm.model.bean.AD
import com.lordalio.makapiao.mvvm.model.bean.UserInfo
import com.lordalio.makapiao.mvvm.view.activity.ComicReadActivity
import com.lordalio.makapiao.mvvm.view.activity.ReadScrollListener
import com.shulin.tools.bean.Bean
import java.io.File
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class ComicReadActivityTest {
    private val page = File("src/main/res/mipmap/ic_default_avatar.png").absolutePath
    private val adImage = File("src/main/res/mipmap/ic_nameplate_vip.png").absolutePath

    private fun open(ad: AD? = AD(adImage)): ComicReadActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ComicReadActivity::class.java)
            .putStringArrayListExtra(ComicReadActivity.EXTRA_PAGES, arrayListOf(page, page, page, page, page))
            .putExtra(ComicReadActivity.EXTRA_AD, ad)
        val reader = Robolectric.buildActivity(ComicReadActivity::class.java, intent).setup().get()
        if (ad != null) waitUntil { reader.binding.floatingView.mBinding.iv.drawable != null }
        return reader
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun scrollingRecordsThePageTucksTheFloatingViewAndReopensThere() {
        val reader = open()
        val pages = reader.binding.recyclerView
        assertTrue(pages.childCount > 0)
        for (i in 0 until pages.childCount) assertTrue(pages.getChildAt(i).height > 0)

        pages.scrollBy(0, pages.height * 2 + 10)
        assertEquals(2, reader.currentPosition)
        pages.smoothScrollBy(0, 10)
        assertFalse(reader.binding.floatingView.isDocked)
        idle()
        assertTrue(reader.binding.floatingView.isDocked)

        val again = open()
        assertEquals(2, again.currentPosition)
        assertEquals(2, again.layoutManager!!.findFirstVisibleItemPosition())
    }

    @Test
    fun readScrollListenerTucksWhileSettlingAndDocksWhenIdle() {
        val reader = open()
        val floating = reader.binding.floatingView
        val listener = ReadScrollListener(reader)
        val right = (floating.screenWidth - floating.width).toFloat()
        listener.onScrollStateChanged(reader.binding.recyclerView, RecyclerView.SCROLL_STATE_DRAGGING)
        idle()
        assertTrue(floating.isDocked)
        assertEquals(right, floating.x)
        listener.onScrollStateChanged(reader.binding.recyclerView, RecyclerView.SCROLL_STATE_SETTLING)
        idle()
        assertEquals(right + floating.width / 2f, floating.x)
        assertEquals(0.5f, floating.alpha)
        listener.onScrollStateChanged(reader.binding.recyclerView, RecyclerView.SCROLL_STATE_IDLE)
        idle()
        assertEquals(right, floating.x)
        assertEquals(1f, floating.alpha)
    }

    @Test
    fun tappingTheFloatingAdReportsTheClickAndCloseHidesIt() {
        DeviceInfo.bus.value = Bean()
        val reader = open()
        val floating = reader.binding.floatingView
        drag(floating.mBinding.iv, 10f, 10f, 0f, 0f)
        assertTrue(ShadowLog.getLogsForTag("AppLog").last().msg.matches(Regex("ReadPageClick \\{.*\"userVip\":\"null\".*")))
        assertEquals("$adImage floating ${reader.taskId}", ShadowLog.getLogsForTag("AdClick").last().msg)

        DeviceInfo.bus.value = Bean(200, UserInfo().also { it.isvip = 5 })
        drag(floating.mBinding.iv, 10f, 10f, 0f, 0f)
        assertTrue(ShadowLog.getLogsForTag("AppLog").last().msg.contains("\"userVip\":\"5\""))

        drag(floating.mBinding.ivClose, 5f, 5f, 0f, 0f)
        assertEquals(View.GONE, floating.visibility)
        assertEquals(View.GONE, open(null).binding.floatingView.visibility)
    }

    @Test
    fun doubleTapZoomsInAroundTheTapAndBackOut() {
        val pages = open(null).binding.recyclerView
        fun doubleTap() {
            val t = SystemClock.uptimeMillis()
            for ((i, action) in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).withIndex()) {
                pages.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 60, action, 100f, 150f, 0))
            }
            idle()
        }
        doubleTap()
        assertEquals(listOf(2f, -100f, -150f), listOf(pages.scale, pages.tranX, pages.tranY))
        val drawn = mutableListOf<String>()
        pages.draw(object : Canvas() {
            override fun translate(dx: Float, dy: Float) {
                drawn += "translate $dx $dy"
            }

            override fun scale(sx: Float, sy: Float) {
                drawn += "scale $sx $sy"
            }
        })
        assertTrue(drawn.containsAll(listOf("translate -100.0 -150.0", "scale 2.0 2.0")))
        doubleTap()
        assertEquals(listOf(1f, 0f, 0f), listOf(pages.scale, pages.tranX, pages.tranY))
    }

    @Test
    fun draggingMovesTheFloatingViewAndReleaseSnapsToTheNearerEdges() {
        val floating = open().binding.floatingView
        val x = floating.x
        val y = floating.y
        drag(floating.mBinding.iv, 10f, 10f, -200f, -y - 30f)
        assertEquals(listOf(x - 200f, -30f), listOf(floating.x, floating.y))
        idle()
        assertEquals(listOf(0f, 0f), listOf(floating.x, floating.y))

        drag(floating.mBinding.iv, 10f, 10f, floating.screenWidth - 40f, floating.screenHeight - 20f)
        idle()
        assertEquals(floating.screenWidth - floating.width.toFloat(), floating.x)
        assertEquals(floating.screenHeight - floating.height.toFloat(), floating.y)

        drag(floating.mBinding.iv, 10f, 10f, -floating.screenWidth + 40f, -floating.height * 2f)
        idle()
        assertEquals(listOf(0f, floating.screenHeight - floating.height * 3f), listOf(floating.x, floating.y))
    }
}
