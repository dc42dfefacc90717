/*
 * Ties reader scrolling to the activity. Settling and idle states go to the floating view, and
 * each scroll callback passes the first visible position to updateReadPosition with true.
 */
package com.lordalio.makapiao.mvvm.view.activity

import androidx.recyclerview.widget.RecyclerView

class ReadScrollListener(private val activity: ComicReadActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Dragging is not matched, so the floating view hears nothing until the list settles or
        // goes idle.
        when (newState) {
            RecyclerView.SCROLL_STATE_SETTLING -> {
                activity.binding.floatingView.onScrolling()
            }
            RecyclerView.SCROLL_STATE_IDLE -> {
                activity.binding.floatingView.onScrollIdle()
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Exceptions are swallowed, so a failure only skips that position update.
        try {
            super.onScrolled(recyclerView, dx, dy)
            val layoutManager = activity.layoutManager
            if (layoutManager != null) {
                val index = layoutManager.findFirstVisibleItemPosition()
                activity.updateReadPosition(index, true)
            }
        } catch (e: Exception) {
        }
    }
}
