/*
 * Copies a running ValueAnimator's current "scale", "tranX" and "tranY" values onto a
 * ComicReadRecyclerView and redraws it on every frame.
 */
package app.comic.read.animation

import android.animation.ValueAnimator
import com.lordalio.makapiao.mvvm.view.widget.ComicReadRecyclerView

class ComicZoomListener(private val recyclerView: ComicReadRecyclerView) :
    ValueAnimator.AnimatorUpdateListener {
    /**
     * All three named values must be Float, or the cast throws.
     */
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        recyclerView.scale = valueAnimator.getAnimatedValue("scale") as Float
        recyclerView.tranX = valueAnimator.getAnimatedValue("tranX") as Float
        recyclerView.tranY = valueAnimator.getAnimatedValue("tranY") as Float
        recyclerView.invalidate()
    }
}
