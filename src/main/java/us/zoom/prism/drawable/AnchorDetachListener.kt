/*
 * Tears down an anchored drawable once the watched view leaves its window: it unregisters itself,
 * detaches the drawable, and removes the given layout listener from anchor.
 */
package us.zoom.prism.drawable

import android.view.View

internal class AnchorDetachListener(
    private val anchorView: View,
    private val drawable: AnchoredDrawable,
    private val anchor: View,
    private val listener: View.OnLayoutChangeListener,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {
        // No action needed on attach
    }

    override fun onViewDetachedFromWindow(v: View) {
        anchorView.removeOnAttachStateChangeListener(this)
        drawable.detach()
        anchor.removeOnLayoutChangeListener(listener)
    }
}
