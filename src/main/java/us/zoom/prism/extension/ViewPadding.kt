/*
 * Holds an immutable snapshot of a view's four padding values. fromView copies them at call time,
 * so later padding changes on the view do not affect it.
 */
package us.zoom.prism.extension

import android.view.View

class ViewPadding(
    private val left: Int,
    private val top: Int,
    private val right: Int,
    private val bottom: Int,
) {

    fun getBottom() = bottom

    fun getLeft() = left

    fun getRight() = right

    fun getTop() = top

    companion object {

        fun fromView(view: View): ViewPadding {
            return ViewPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                view.paddingBottom
            )
        }
    }
}
