@file:JvmName("ShowOnViewKt")

package us.zoom.prism.drawable

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat

/**
 * Offsets with fewer than two elements are ignored, and the previous offset stays in effect.
 */
private fun calculateAndApplyOffset(
    calculateOffset: (anchorWidth: Int, anchorHeight: Int) -> IntArray,
    view: View,
    drawable: AnchoredDrawable,
) {
    val offset = calculateOffset(view.width, view.height)
    if (offset.size >= 2) {
        drawable.setOffset(offset[0], offset[1])
    }
}

/**
 * Shows this [AnchoredDrawable] as an overlay near [anchor].
 *
 * If [anchor] is not yet attached to a window, an [View.OnAttachStateChangeListener] is used
 * to wait for attachment before attaching. The anchor is located using its parent's coordinate
 * space via [AnchoredDrawable.attachToContent].
 *
 * **Behavior:**
 * - If [anchor] is currently attached to a window, the drawable is immediately attached.
 * - If [anchor] is not yet attached, the drawable is deferred until attachment occurs.
 * - The [anchor] must have a [ViewGroup] parent; otherwise no action is taken.
 * - On detach, [AnchoredDrawable.detach] is called automatically.
 *
 * @param anchor The view to anchor the overlay near.
 * @param calculateOffset A function that calculates the (x, y) offset based on the anchor's
 * dimensions. Called on attach and on every layout change of [anchor].
 */
public fun AnchoredDrawable.showOnView(
    anchor: View,
    calculateOffset: (anchorWidth: Int, anchorHeight: Int) -> IntArray,
) {
    // A local function so the attach listener can re-enter it once the anchor is attached.
    fun doAttach() {
        if (!ViewCompat.isAttachedToWindow(anchor)) {
            // The listener removes itself on the first attach, so it fires only once. Detach
            // events before that are ignored.
            anchor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    anchor.removeOnAttachStateChangeListener(this)
                    // Without a ViewGroup parent at attach time, nothing is shown and no further
                    // listener remains.
                    if (anchor.parent is ViewGroup) {
                        doAttach()
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
            return
        }

        val parent = anchor.parent as? ViewGroup ?: return

        attachToContent(anchor, parent)

        val listener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            calculateAndApplyOffset(calculateOffset, anchor, this)
        }
        // Recalculated on every anchor layout, because the offset depends on the anchor's size.
        anchor.addOnLayoutChangeListener(listener)
        calculateAndApplyOffset(calculateOffset, anchor, this)

        addToOverlay()

        // If the anchor is no longer attached here, its detach event has already passed, so
        // cleanup happens now.
        if (!ViewCompat.isAttachedToWindow(anchor)) {
            detach()
            anchor.removeOnLayoutChangeListener(listener)
            return
        }

        // Cleanup runs on the first detach. A later reattach does not show the drawable again.
        anchor.addOnAttachStateChangeListener(AnchorDetachListener(anchor, this, anchor, listener))
    }

    doAttach()
}
