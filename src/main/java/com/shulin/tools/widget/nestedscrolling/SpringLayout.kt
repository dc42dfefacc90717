package com.shulin.tools.widget.nestedscrolling

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout

/**
 * Pull-to-refresh container: its content follows the finger at half speed and springs back on
 * release. Pulled down at the top past [threshold] it refreshes (when enabled); pulled up at the
 * bottom past it, it loads more.
 */
class SpringLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val threshold = 64 * resources.displayMetrics.density
    private var refreshEnabled = false
    private var listener: OnRefreshLoadMoreListener? = null
    private var downY = 0f

    fun setRefreshEnabled(enabled: Boolean) {
        refreshEnabled = enabled
    }

    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener?) {
        this.listener = listener
    }

    // Takes the gesture from the content once it is pulled past the edge it can't scroll beyond.
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) downY = ev.y
        val dy = ev.y - downY
        val content = getChildAt(0) ?: return false
        return ev.actionMasked == MotionEvent.ACTION_MOVE &&
            (dy > touchSlop && !content.canScrollVertically(-1) || dy < -touchSlop && !content.canScrollVertically(1))
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val content = getChildAt(0) ?: return false
        val pulled = (ev.y - downY) / 2
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> content.translationY = pulled
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (ev.actionMasked == MotionEvent.ACTION_UP) {
                    if (pulled > threshold && refreshEnabled) listener?.onRefresh()
                    else if (pulled < -threshold) listener?.onLoadMore()
                }
                content.animate().translationY(0f).start()
            }
        }
        return true
    }

    interface OnRefreshLoadMoreListener {
        fun onRefresh()

        fun onLoadMore()
    }
}
