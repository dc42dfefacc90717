/*
 * A floating button that can be dragged within its parent and springs back to a side edge when
 * released. The constructor inflates a layout holding an icon image and a close image, and sends
 * touches on both to onTouch, which hands them to a GestureDetector built with
 * DragGestureListener. onLayout copies the parent's size into screenWidth and screenHeight, which
 * every snapping calculation reads. While a list scrolls, onScrolling tucks the view half off its
 * nearer edge and dims it. onScrollIdle then slides it fully back through dockToEdge, and isDocked
 * keeps that from repeating.
 */
package com.lordalio.makapiao.mvvm.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide

import com.shulin.tools.R

import app.base.databinding.ViewDragFloatActionBinding
import app.comic.read.animation.DragGestureListener

class DragFloatActionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    OnTouchListener {

    /**
     * Set to the view's own x and y, not the touch point, at the start of every touch event.
     */
    var lastX = 0f
    var lastY = 0f
    var gestureDetector: GestureDetector? = null
    var clickListener: OnFloatActionClickListener? = null

    // 是否已经贴边
    var isDocked = true

    // 父布局宽高
    var screenWidth = 0

    var screenHeight = 0

    /**
     * Whichever child, icon or close image, received the latest touch event.
     */
    var touchedView: View? = null
    lateinit var mBinding:ViewDragFloatActionBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_drag_float_action,this,false)
        this.addView(view)
        val iv = view.findViewById<ImageView>(R.id.iv)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        // The binding is built by hand, so a layout missing either image fails here with that
        // view's resource name.
        if (iv == null || ivClose == null) {
            val missingId = if (iv == null) R.id.iv else R.id.iv_close
            val name = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $name")
        }
        mBinding = ViewDragFloatActionBinding(view as ConstraintLayout,iv,ivClose)
        this.gestureDetector = GestureDetector(context, DragGestureListener(this))

        mBinding.iv.setOnTouchListener(this)
        mBinding.ivClose.setOnTouchListener(this)
    }

    fun setImageResource(id: Int) {
        mBinding.iv.setImageResource(id)
    }

    fun setImageResource(imgUrl: String) {
        Glide.with(context).load(imgUrl).into(mBinding.iv)
    }

    /**
     * This overloads View.setOnClickListener because the parameter type differs, so it only stores
     * the listener in clickListener.
     */
    fun setOnClickListener(listener: OnFloatActionClickListener?) {
        this.clickListener = listener
    }

    fun dockToEdge() {
        if (!isDocked) {
            // The side is picked by comparing centres. With a parent width of 1000 and a view
            // width of 100, x 300 gives a centre of 350, so the view slides to 0. With x 600 it
            // slides to 900.
            if (this.x + width / 2f < screenWidth / 2f) {
                this.animate().x(0f).setDuration(200).setInterpolator(LinearInterpolator()).start()
            } else {
                this.animate().x((screenWidth - width).toFloat()).setDuration(200)
                    .setInterpolator(LinearInterpolator()).start()
            }

            // 恢复原始透明度
            this.animate().alpha(1.0f).start()
            // Setting the flag makes further idle calls do nothing until onScrolling clears it
            // again.
            isDocked = true
        }
    }


    // While the list settles the view tucks half past its nearer side edge, half transparent.
    fun onScrolling() {
        // With a view width of 100 and a parent width of 1000, the target x is -50 on the left or
        // 950 on the right.
        val x = if (this.x + width / 2f < screenWidth / 2f) -width / 2f else screenWidth - width / 2f
        this.animate().x(x).alpha(0.5f).setDuration(200).setInterpolator(LinearInterpolator()).start()
        isDocked = false
    }

    fun onScrollIdle() {
        dockToEdge()
    }

    /**
     * This is the signed offset of the view's centre from the parent's centre. When it is exactly
     * 0, onTouch leaves x where it is.
     */
    private fun getDistanceX(): Float {
        return x + width / 2f - screenWidth / 2f
    }

    /**
     * This returns how far the centre lies outside the band from height/2 to screenHeight minus
     * height/2, and 0 inside it. With a height of 100 and y at -30, the centre is 20, so the
     * result is -30 and the view snaps to y 0.
     */
    private fun getDistanceY(): Float {
        val centerY = y + height / 2f
        val minCenterY = height / 2f
        val maxCenterY = screenHeight - height / 2f
        return if (centerY < minCenterY) {
            centerY - minCenterY
        } else if (centerY > maxCenterY) {
            centerY - maxCenterY
        } else {
            0f
        }
    }

    /**
     * Parent size is copied on each layout pass, once the parent has its own size, so the parent
     * must be a ViewGroup or the cast throws.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        with(parent as ViewGroup){
            screenWidth = this.width
            screenHeight = this.height
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        this.touchedView = view
        lastX = x
        lastY = y

        // On release, x snaps to the nearer side, while y only moves when the view sticks out of
        // the parent.
        if (motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
            val distanceX = getDistanceX()
            if (distanceX < 0) {
                animate().x(0f).setDuration(600)
                    .setInterpolator(OvershootInterpolator()).start()
            } else if (distanceX > 0) {
                animate().x((screenWidth - width).toFloat()).setDuration(600)
                    .setInterpolator(OvershootInterpolator()).start()
            }

            val distanceY = getDistanceY()
            if (distanceY < 0) {
                animate().y(0f).setDuration(600)
                    .setInterpolator(OvershootInterpolator()).start()
            } else if (distanceY > 0) {
                animate().y((screenHeight - height).toFloat()).setDuration(600)
                    .setInterpolator(OvershootInterpolator()).start()
            }
        }
        // The detector's result decides whether the touch is consumed, and the !! relies on init
        // having set the detector.
        return gestureDetector!!.onTouchEvent(motionEvent)
    }

    interface OnFloatActionClickListener {
        /**
         * 点击icon点击事件
         */
        fun onIconClick()

        /**
         * 关闭icon点击事件
         */
        fun onCloseClick()
    }
}
