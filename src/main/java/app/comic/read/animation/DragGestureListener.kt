package app.comic.read.animation

import android.view.GestureDetector
import android.view.MotionEvent
import com.lordalio.makapiao.mvvm.view.widget.DragFloatActionView

/** A drag moves the floating view with the finger; a tap reaches its click listener. */
class DragGestureListener(private val view: DragFloatActionView) : GestureDetector.SimpleOnGestureListener() {
    // Screen coordinates of the last event: the view moves under the finger, its own don't follow.
    private var rawX = 0f
    private var rawY = 0f

    override fun onDown(e: MotionEvent): Boolean {
        rawX = e.rawX
        rawY = e.rawY
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        view.x = view.lastX + e2.rawX - rawX
        view.y = view.lastY + e2.rawY - rawY
        rawX = e2.rawX
        rawY = e2.rawY
        return true
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val listener = view.clickListener ?: return false
        if (view.touchedView === view.mBinding.ivClose) listener.onCloseClick() else listener.onIconClick()
        return true
    }
}
