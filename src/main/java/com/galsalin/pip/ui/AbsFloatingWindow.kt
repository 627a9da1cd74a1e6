/*
 * Base view for an overlay window that WindowManager shows and removes, that users can drag, and
 * that acts as its own LifecycleOwner. initialize4 must run first: it creates the WindowManager,
 * the layout params and the gesture helper. The gesture helper shares those same params, so drags
 * and display-size clamping edit one object. showWindow2 and hideWindow2 add and remove the view,
 * guarded by isShowing and the overlay permission. Attach, detach and visibility callbacks move
 * the lifecycle between STARTED, RESUMED and CREATED, and release3 ends it in DESTROYED.
 */
package com.galsalin.pip.ui

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.galsalin.pip.utils.FloatingWindowGestureHelper
import com.galsalin.pip.utils.WindowManagerHolder
import us.zoom.core.helper.Logger2 as Logger
import us.zoom.libtools.helper.ZmGestureDetector
import us.zoom.libtools.utils.PermissionUtils
import us.zoom.libtools.utils.UiUtils

/**
 * 悬浮窗基类，管理窗口的显示、隐藏、拖动手势和生命周期。
 */
abstract class AbsFloatingWindow @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), LifecycleOwner, FloatingWindowGestureHelper.Callback {

    companion object {
        private const val TAG = "AbsFloatingWindow"

        // 最大大小(Large size), 不妨碍正常使用就行。
        private const val MEASURE_SIZE = 5000
    }

    /**
     * Set only in initialize4; any method that uses them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var windowManager: WindowManager
    private lateinit var windowParams: WindowManager.LayoutParams
    private lateinit var gestureHelper: FloatingWindowGestureHelper

    /**
     * Null before initialize4 and after release3; while it is null, touch events no longer reach
     * the gesture helper.
     */
    private var gestureDetector: ZmGestureDetector? = null

    private var lastDisplaySize: Size? = null

    /**
     * True only between a successful addView and the removal, so repeated show or hide calls are
     * ignored.
     */
    private var isShowing = false

    private val lifecycleRegistry: LifecycleRegistry by lazy { LifecycleRegistry(this) }

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    private fun adjustWindowParams() {
        val displaySize = getCurrentDisplaySize()
        if (displaySize != null) {
            val currentDisplayWidth = displaySize.width
            val currentDisplayHeight = displaySize.height
            // 分辨率没有变化
            if (lastDisplaySize?.width == currentDisplayWidth && lastDisplaySize?.height == currentDisplayHeight) {
                return
            }
            // 根据分辨率修改缓存的参数
            if (currentDisplayWidth > 0 && currentDisplayWidth > measuredWidth) {
                windowParams.x = windowParams.x.coerceIn(0, currentDisplayWidth - measuredWidth)
            }
            if (currentDisplayHeight > 0 && currentDisplayHeight > measuredHeight) {
                windowParams.y = windowParams.y.coerceIn(0, currentDisplayHeight - measuredHeight)
            }
            lastDisplaySize = displaySize

            Logger.e(
                TAG,
                "adjustWindowParam windowParams.x=${windowParams.x} windowParams.y=${windowParams.y} viewWidth=$measuredWidth viewHeigth=$measuredHeight"
            )
        }

    }

    private fun getCurrentDisplaySize(): Size? {
        val realDisplayMetrics = UiUtils.getRealDisplayMetrics(context)
        return if (realDisplayMetrics != null) {
            Size(realDisplayMetrics.widthPixels, realDisplayMetrics.heightPixels)
        } else {
            null
        }
    }

    // override FloatingWindowGestureHelper.Callback
    override fun isFloatingWindowShowing(): Boolean {
        return isShowing
    }

    /**
     * 关闭窗口
     */
    open fun hideWindow2() {
        Logger.d(TAG, "hideWindow() called, isShowing=$isShowing")
        // Returns early if not showing. Without overlay permission the view is not removed and
        // isShowing stays true.
        if (!isShowing) {
            return
        }
        if (PermissionUtils.hasDrawOverlaysPermission(context)) {
            gestureHelper.cancelAnimation()
            // Removes the view at once rather than on a later frame, so onDetachedFromWindow runs
            // before this method returns.
            windowManager.removeViewImmediate(this)
            isShowing = false
        }
    }

    /**
     * 初始化窗口逻辑
     */
    open fun initialize4() {
        Logger.d(TAG, "initialize() called")
        isShowing = false

        windowManager = WindowManagerHolder(context).windowManager
        windowParams = WindowManagerHolder(context).layoutParams

        gestureDetector = ZmGestureDetector(context)
        gestureHelper = FloatingWindowGestureHelper(context, this, windowParams, windowManager)
            .also { it.setFloatingWindowCallbackEvent(this) }
        gestureDetector?.setOnGestureListener(gestureHelper)

        lastDisplaySize = getCurrentDisplaySize()
    }

    /**
     * 判断窗口是否显示
     */
    fun isWindowShowing(): Boolean {
        Logger.d(TAG, "isWindowShowing() called, isShowing=$isShowing")
        return isShowing
    }

    /**
     * 释放资源
     */
    open fun release3() {
        Logger.d(TAG, "release() called")
        // Does not remove the view, so hide it with hideWindow2 first. Once isShowing is false,
        // hideWindow2 returns early.
        gestureHelper.cancelAnimation()
        isShowing = false
        this.gestureDetector = null
        // A window that was never attached is still INITIALIZED and is left there instead of being
        // sent to DESTROYED.
        if (lifecycleRegistry.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Each attach, including a show after a hide, brings the lifecycle back to STARTED. When
        // the state is already CREATED, the first assignment changes nothing.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
        Logger.d(TAG, "onAttachedToWindow() called, lifecycle currentState=${lifecycleRegistry.currentState}")
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        adjustWindowParams()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Observers see CREATED on every detach, including the removal in hideWindow.
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        Logger.d(TAG, "onDetachedFromWindow() called, lifecycle currentState=${lifecycleRegistry.currentState}")
    }

    /**
     * 在移动手势里判断是否消费掉事件
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Every intercepted event reaches the detector, so a drag that starts over a child is
        // still seen. Once dragging, returning true takes the rest of the gesture from the
        // children.
        gestureDetector?.onTouchEvent(ev)
        return gestureHelper.isDragging
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
    }

    /**
     * 最大化测量
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Keeps each incoming mode but replaces the size with MEASURE_SIZE. For example, AT_MOST
        // 400 becomes AT_MOST 5000, so the content is measured at its own size up to that bound.
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(MEASURE_SIZE, widthMode), MeasureSpec.makeMeasureSpec(MEASURE_SIZE, heightMode)
        )
    }

    /**
     * 在移动手势里判断是否消费掉事件
     */
    override fun onTouchEvent(event: MotionEvent): Boolean =
        gestureDetector?.onTouchEvent(event) == true || super.onTouchEvent(event)

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // VISIBLE moves STARTED to RESUMED. INVISIBLE or GONE pause then stop, leaving CREATED,
        // which a later VISIBLE climbs back from.
        when (visibility) {
            View.VISIBLE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                Logger.d(
                    TAG,
                    "onWindowVisibilityChanged() called, visibility=$visibility, lifecycle currentState=${lifecycleRegistry.currentState}"
                )
            }

            View.INVISIBLE, View.GONE -> {
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                Logger.d(
                    TAG,
                    "onWindowVisibilityChanged() called, visibility=$visibility, lifecycle currentState=${lifecycleRegistry.currentState}"
                )
            }

            // 其它值不存在， 忽略
        }
    }

    /**
     * 打开窗口，打开前可修改窗口参数
     * @param paramHook 参数钩子
     */
    open fun showWindow2(paramHook: (WindowManager.LayoutParams) -> Unit = {}) {
        // The hook edits windowParams before the permission check, so its changes stick even when
        // the view is not added.
        Logger.d(TAG, "showWindow() called, isShowing=$isShowing")
        if (isShowing) {
            return
        }
        paramHook?.invoke(windowParams)  // 修改窗口参数

        if (PermissionUtils.hasDrawOverlaysPermission(context)) {
            // Without overlay permission nothing is added and isShowing stays false, so a later
            // call can try again.
            windowManager.addView(this, windowParams)
            isShowing = true
        }
    }
}
