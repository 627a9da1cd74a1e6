/*
 * Treats touches that land outside the dialog's visible card as outside touches. The card area is
 * rebuilt on every event from the content view's bounds, shifted by the left and top insets.
 * Events inside it return false and reach the views normally. Events outside it are cloned,
 * adjusted for the platform level, and handed to Dialog.onTouchEvent, whose result is returned.
 */
package us.zoom.prism.dialog

import android.app.Dialog
import android.graphics.Rect
import android.graphics.RectF
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration

class OutsideTouchListener(private val dialog: Dialog, insets: Rect) : View.OnTouchListener {

    private var insetLeft: Int = insets.left
    private var insetTop: Int = insets.top
    private var touchSlop: Int = ViewConfiguration.get(dialog.context).scaledWindowTouchSlop

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val content = view.findViewById<View>(android.R.id.content)

        // Example: content at left 0 and width 300 with insetLeft 24 gives the horizontal span 24
        // to 324.
        val left = content.left + insetLeft
        val right = (content.width + left).toFloat()
        val top = content.top + insetTop
        val bottom = (content.height + top).toFloat()

        val contentRectF = RectF(left.toFloat(), top.toFloat(), right, bottom)

        // Touches outside the inset content area are forwarded to the dialog as outside touches.
        if (!contentRectF.contains(event.x, event.y)) {
            var cloneEvent = MotionEvent.obtain(event)

            // An outside release is rewritten as ACTION_OUTSIDE; any other action keeps its type
            // unless the older-platform branch below replaces it.
            if (event.action == MotionEvent.ACTION_UP) {
                cloneEvent.action = MotionEvent.ACTION_OUTSIDE
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                cloneEvent.action = MotionEvent.ACTION_DOWN
                // With touchSlop 8 the point becomes (-9, -9). That lies past the slop margin
                // beyond the window's top-left, so the forged down event reads as out of bounds.
                val offset = (-touchSlop - 1).toFloat()
                cloneEvent.setLocation(offset, offset)
            }

            view.performClick()

            var result: Boolean = dialog.onTouchEvent(cloneEvent)

            return result
        }

        return false

    }
}
