/*
 * Holds layout and readiness callbacks; every method defaults to a no-op, so implementers override
 * only what they need.
 */
package us.zoom.presentmode.common.api

/** 视图内容呈现过程的事件回调 */
interface PresentModeListener {

    fun onReady() {}

    fun onOffset(x: Float, y: Float) {}

    fun onBounds(x: Int, y: Int, width: Int, height: Int) {}
}
