/*
 * Extends the rich text toolbar with two behaviours. While a finger is down, it asks a hosting
 * ZMActivity to block finishing the activity by gesture, and lifts that block on up or cancel.
 * After an over-scroll or a resize, it tells the ScrollCallback set through setCallback whether
 * content lies to the left and to the right of the visible part. Without a callback, nothing is
 * reported.
 */
package us.zoom.zmsg.fragment.textmenu

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.richtext.toolbar.ZMRichTextToolbar

class ShadowRichTextToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ZMRichTextToolbar(context, attrs, defStyleAttr) {

    private var scrollCallback: ScrollCallback? = null

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        ev?.let {
            // MOVE and other actions leave the gesture block as the last DOWN set it, so the block
            // lasts for the whole gesture.
            if (it.action == MotionEvent.ACTION_DOWN || it.action == MotionEvent.ACTION_UP || it.action == MotionEvent.ACTION_CANCEL) {
                if (context is ZMActivity) {
                    val zmActivity = context as? ZMActivity
                    zmActivity?.disableFinishActivityByGesture(it.action == MotionEvent.ACTION_DOWN)
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY)
        // Left is enabled whenever scrollX is off zero. Right holds when scrolled but not clamped,
        // or at the start with room to the right. For example, scrollX 200 with clampedX true
        // gives left true and right false.
        scrollCallback?.onScrollEnabledChanged((scrollX != 0), (scrollX != 0) && !clampedX || (scrollX == 0) && canScrollHorizontally(1))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Recomputed on resize, checking whether there is still room to scroll right.
        scrollCallback?.onScrollEnabledChanged((scrollX > 0f), canScrollHorizontally(1))
    }

    /**
     * Passing null stops all later scroll reports.
     */
    fun setCallback(callback: ScrollCallback?) {
        scrollCallback = callback
    }

    interface ScrollCallback {
        fun onScrollEnabledChanged(leftEnable: Boolean, rightEnable: Boolean)
    }
}
