/*
 * Scales all of its children together with a two-finger pinch. Touch streams with two or more
 * pointers are taken from the children and fed to a scale gesture detector. Its listener
 * multiplies a running factor, clamps it, and writes it to each child's scale and pivot.
 */
package com.cyravex.jjzzsj.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.FrameLayout

class ZoomableView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val minScale = 0.5f
    private val maxScale = 2.0f
    private var scaleFactor = 1.0f
    private val matrix = Matrix()

    // 多点触控检测器
    private val scaleGestureDetector = ScaleGestureDetector(context, ScaleListener())

    init {
        // 确保绘制缓存已启用
        isDrawingCacheEnabled = true
    }

    /**
     * Single-finger events still reach the children. Once a second pointer is down, this container
     * takes over the rest of the gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // 拦截多点触控事件，交给该 View 处理
        return ev.pointerCount >= 2
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // 将触摸事件传递给 ScaleGestureDetector
        scaleGestureDetector.onTouchEvent(event)
        // Returning true keeps this view receiving the remaining events, which the detector needs
        // in order to follow the pinch.
        return true
    }

    /**
     * 缩放监听器
     */
    private inner class ScaleListener : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // 限制缩放比例在 minScale 到 maxScale 之间
            scaleFactor *= detector.scaleFactor
            // The factor carries over between gestures: 1.8 times a pinch of 1.5 gives 2.7, which
            // is clamped to 2.0, and 0.6 times 0.5 gives 0.3, which becomes 0.5.
            scaleFactor = scaleFactor.coerceIn(minScale, maxScale)
            updateChildScale()
            // 请求重新绘制
            invalidate()
            return true
        }
    }

    /**
     * 更新子视图的缩放比例
     */
    private fun updateChildScale() {
        // 遍历所有子视图
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // 设置 X 和 Y 轴的缩放比例
            child.scaleX = scaleFactor
            child.scaleY = scaleFactor

            // 设置缩放中心为视图的中心
            child.pivotX = width / 2f
            child.pivotY = height / 2f
        }
    }
}
