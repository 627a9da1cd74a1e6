/*
 * Computes window coordinates for a PopupWindow next to an anchor view and shows it there, or
 * moves it if it is already showing. Each entry point builds an anchor Rect in window coordinates
 * with computeAnchorRect, optionally shifted by an offset and widened by margins. It then picks
 * one of three placements: positionBelowOrRight tries above and falls back to below,
 * positionVertically tries below then above, and positionHorizontally tries right then left. Popup
 * size comes from UiUtils measuring the content view, and every path ends in showOrUpdate.
 */
package us.zoom.feature.annotate.toolbar.util

import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import kotlin.jvm.JvmStatic
import us.zoom.libtools.utils.UiUtils

object PopupPositioner {

    /**
     * Pixel gap between the anchor edge and the popup.
     */
    private const val GAP = 20

    @JvmStatic
    fun showAtAnchor(popupWindow: PopupWindow, anchor: View) {
        showWithOffsetAndMargin(popupWindow, anchor)
    }

    /**
     * Yields 0 when no activity or content view is found.
     */
    private fun getContentTop(popupWindow: PopupWindow): Int {
        return getActivityContentView(popupWindow)?.top ?: 0
    }

    /**
     * Falls back to below when the above position starts higher than the content top; e.g. anchor
     * top 100 and popup height 150 give y=-70, so below is used.
     */
    fun positionBelowOrRight(popupWindow: PopupWindow, rootView: View, anchorRect: Rect) {
        val popWidth = UiUtils.getMeasuredWidth(popupWindow.contentView)
        val popHeight = UiUtils.getMeasuredHeight(popupWindow.contentView)
        val contentTop = getContentTop(popupWindow)
        val onTop = computeAbovePosition(anchorRect, popWidth, popHeight)
        val pos = if (onTop[1] < contentTop) {
            computeBelowPosition(anchorRect, popWidth)
        } else {
            onTop
        }
        showOrUpdate(popupWindow, pos, rootView)
    }

    @JvmStatic
    fun showAtAnchorWithOffset(
        popupWindow: PopupWindow,
        anchor: View,
        offset: IntArray?,
    ) {
        showWithOffsetAndMargin(popupWindow, anchor, offset)
    }

    /**
     * Centered horizontally on the anchor: anchor left 200, width 100, popup width 60 gives x=220.
     */
    private fun computeAbovePosition(
        anchorRect: Rect,
        popWidth: Int,
        popHeight: Int,
    ): IntArray = intArrayOf(
        anchorRect.left + anchorRect.width() / 2 - popWidth / 2,
        anchorRect.top - popHeight - GAP,
    )

    /**
     * Start and top margins are subtracted once, while end and bottom margins are added twice;
     * e.g. location (50,80), all margins 5, size 100x40 gives Rect(45,75,160,130). Uses measured
     * size, so an unmeasured anchor yields an empty-width rect.
     */
    fun computeAnchorRect(
        anchor: View,
        winOffset: IntArray? = null,
        maringRect: Rect? = null,
    ): Rect {
        val loc = IntArray(2)
        anchor.getLocationInWindow(loc)
        val winOffsetX = winOffset?.get(0) ?: 0
        val winOffsetY = winOffset?.get(1) ?: 0
        val left = loc[0] + winOffsetX
        val top = loc[1] + winOffsetY
        val marginStart = maringRect?.left ?: 0
        val marginTop = maringRect?.top ?: 0
        val marginEnd = maringRect?.right ?: 0
        val marginBottom = maringRect?.bottom ?: 0
        val mx = left - marginStart
        val my = top - marginTop
        return Rect(
            mx,
            my,
            left + anchor.measuredWidth + 2 * marginEnd,
            top + anchor.measuredHeight + 2 * marginBottom,
        )
    }

    /**
     * Vertically centered on the anchor, to its right.
     */
    private fun computeRightPosition(anchorRect: Rect, popHeight: Int): IntArray = intArrayOf(
        anchorRect.left + anchorRect.width() + GAP,
        anchorRect.top + anchorRect.height() / 2 - popHeight / 2,
    )

    /**
     * Shows the popupWindow at a certain Anchor, but moving offset can use winOffset parames.
     * @param winOffset offset of movement. X:winOffset[0], Y:winOffset[1]
     */
    @JvmStatic
    fun showWithOffsetAndMargin(
        popupWindow: PopupWindow,
        anchor: View,
        winOffset: IntArray? = null,
        maringRect: Rect? = null,
    ) {
        val anchorRect = computeAnchorRect(anchor, winOffset, maringRect)
        // The anchor itself serves as the root view for showAtLocation.
        positionBelowOrRight(popupWindow, anchor, anchorRect)
    }

    /**
     * Switches to the left side when the right position would push the popup past the visible
     * frame width. Only y is then clamped to at least 0; x is left as computed.
     */
    fun positionHorizontally(popupWindow: PopupWindow, rootView: View, anchorRect: Rect) {
        val popWidth = UiUtils.getMeasuredWidth(popupWindow.contentView)
        val popHeight = UiUtils.getMeasuredHeight(popupWindow.contentView)
        var pos = computeRightPosition(anchorRect, popHeight)
        val realDisplayFrame = Rect()
        rootView.getWindowVisibleDisplayFrame(realDisplayFrame)
        if (pos[0] > realDisplayFrame.width() - popWidth) {
            pos = computeLeftPosition(anchorRect, popWidth, popHeight)
        }
        pos[1] = 0.coerceAtLeast(pos[1])
        showOrUpdate(popupWindow, pos, rootView)
    }

    /**
     * Passing -1 for width and height leaves the popup's current size unchanged.
     */
    private fun showOrUpdate(popupWindow: PopupWindow, pos: IntArray, rootView: View) {
        if (popupWindow.isShowing) {
            popupWindow.update(pos[0], pos[1], -1, -1)
        } else {
            popupWindow.showAtLocation(rootView, Gravity.NO_GRAVITY, pos[0], pos[1])
        }
    }

    private fun getActivityContentView(popupWindow: PopupWindow): View? {
        val activity = UiUtils.getFragmentActivity(popupWindow.contentView)
        val contentViewId = android.R.id.content
        return activity?.findViewById(contentViewId)
    }

    /**
     * Horizontally centered, GAP pixels under the anchor's bottom.
     */
    private fun computeBelowPosition(anchorRect: Rect, popWidth: Int): IntArray = intArrayOf(
        anchorRect.left + anchorRect.width() / 2 - popWidth / 2,
        anchorRect.top + anchorRect.height() + GAP,
    )

    private fun computeLeftPosition(
        anchorRect: Rect,
        popWidth: Int,
        popHeight: Int,
    ): IntArray = intArrayOf(
        anchorRect.left - popWidth - GAP,
        anchorRect.top + anchorRect.height() / 2 - popHeight / 2,
    )

    /**
     * Shows the popupWindow below the anchor, or above it when there is no room below,
     * using the activity content view as the root. Does nothing if that view is not found.
     */
    @JvmStatic
    fun showInContentView(
        popupWindow: PopupWindow,
        anchor: View,
        winOffset: IntArray? = null,
        maringRect: Rect? = null,
    ) {
        val anchorRect = computeAnchorRect(anchor, winOffset, maringRect)
        val rootView = getActivityContentView(popupWindow) ?: return
        positionVertically(popupWindow, rootView, anchorRect)
    }

    /**
     * The lower limit is the bottom of the window's content view, or of the root view if no
     * content view exists. For a bottom of 1000 and popup height 300, a below-position y of 750
     * exceeds 700, so the popup goes above.
     */
    fun positionVertically(popupWindow: PopupWindow, rootView: View, anchorRect: Rect) {
        val popWidth = UiUtils.getMeasuredWidth(popupWindow.contentView)
        val popHeight = UiUtils.getMeasuredHeight(popupWindow.contentView)
        val onBottom = computeBelowPosition(anchorRect, popWidth)
        var referView = rootView.rootView
        val content = referView.findViewById<View>(android.R.id.content)
        if (content != null) {
            referView = content
        }
        val referRect = computeAnchorRect(referView)
        val pos = if (onBottom[1] > referRect.bottom - popHeight) {
            computeAbovePosition(anchorRect, popWidth, popHeight)
        } else {
            onBottom
        }
        showOrUpdate(popupWindow, pos, rootView)
    }

    /**
     * isVeritical true places the popup beside the anchor (right or left), false places it below
     * or above; the anchor also serves as the root view.
     */
    fun showAtAnchorDirection(
        popupWindow: PopupWindow,
        anchorView: View,
        isVeritical: Boolean,
    ) {
        val anchorRect = computeAnchorRect(anchorView)
        if (isVeritical) {
            positionHorizontally(popupWindow, anchorView, anchorRect)
        } else {
            positionVertically(popupWindow, anchorView, anchorRect)
        }
    }
}
