/*
 * Passes the Drawable contract through to one optional inner drawable: drawing, size, padding,
 * state, level, tint and the other setters go straight to it. Its invalidate and schedule
 * callbacks are re-issued from this drawable so they reach the host. Without an inner drawable,
 * queries return fixed fallbacks and setters are ignored. The inner drawable can be given to the
 * constructor or swapped later through setDelegate, and bounds reach it through onBoundsChange;
 * subclasses such as ScaledDrawable override single queries and keep the rest.
 */
package us.zoom.prism.drawable

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable

open class WrapperDrawable : Drawable, Drawable.Callback {
    /**
     * Set by the secondary constructor or by setDelegate; null makes the forwarding overrides use
     * their fallbacks.
     */
    private var delegate: Drawable? = null

    constructor() : super()

    /**
     * Only the callback is attached here; the delegate gets bounds the first time the wrapper's
     * bounds change, through onBoundsChange.
     */
    constructor(drawable: Drawable?) : this() {
        delegate = drawable
        drawable?.callback = this
    }

    fun getDelegate(): Drawable? {
        return this.delegate
    }

    override fun draw(canvas: Canvas) {
        delegate?.draw(canvas)
    }

    override fun getChangingConfigurations(): Int {
        return if (delegate != null) delegate!!.changingConfigurations else 0
    }

    override fun getCurrent(): Drawable {
        // Returns this when there is no delegate or the delegate reports no current drawable.
        return if (delegate != null) delegate!!.current ?: this else this
    }

    override fun getIntrinsicHeight(): Int {
        // With no delegate this returns -1, meaning no intrinsic size; ScaledDrawable overrides
        // this and the width query to apply its scale.
        return if (delegate != null) delegate!!.intrinsicHeight else -1
    }

    override fun getIntrinsicWidth(): Int {
        return if (delegate != null) delegate!!.intrinsicWidth else -1
    }

    override fun getMinimumHeight(): Int {
        return if (delegate != null) delegate!!.minimumHeight else 0
    }

    override fun getMinimumWidth(): Int {
        return if (delegate != null) delegate!!.minimumWidth else 0
    }

    @Deprecated("Deprecated")
    override fun getOpacity(): Int {
        return if (delegate != null) delegate!!.opacity else -2
    }

    override fun getPadding(padding: Rect): Boolean {
        // False tells the caller that no padding was supplied; without a delegate, padding is left
        // untouched.
        return if (delegate != null) delegate!!.getPadding(padding) else false
    }

    override fun getState(): IntArray {
        // Never null: an empty array stands in for a missing delegate or a missing state.
        return if (delegate != null) delegate!!.state ?: IntArray(0) else IntArray(0)
    }

    override fun getTransparentRegion(): Region? {
        return if (delegate != null) delegate!!.transparentRegion else null
    }

    override fun invalidateDrawable(who: Drawable) {
        // Invalidations from the delegate become this wrapper's own, so the view holding the
        // wrapper redraws.
        this.invalidateSelf()
    }

    override fun isAutoMirrored(): Boolean {
        return if (delegate != null) delegate!!.isAutoMirrored else false
    }

    override fun isStateful(): Boolean {
        return if (delegate != null) delegate!!.isStateful else false
    }

    override fun jumpToCurrentState() {
        delegate?.jumpToCurrentState()
    }

    override fun onBoundsChange(bounds: Rect) {
        // Keeps the delegate's rectangle equal to the wrapper's whenever the wrapper's bounds
        // change.
        if (delegate != null) {
            delegate!!.bounds = bounds
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        // Reports whether the delegate's appearance changed at the new level; false without a
        // delegate.
        return if (delegate != null) delegate!!.setLevel(level) else false
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // Animation frames from the delegate are scheduled through the wrapper's callback.
        this.scheduleSelf(what, `when`)
    }

    override fun setAlpha(alpha: Int) {
        if (delegate != null) {
            delegate!!.alpha = alpha
        }
    }

    override fun setAutoMirrored(mirrored: Boolean) {
        if (delegate != null) {
            delegate!!.isAutoMirrored = mirrored
        }
    }

    override fun setChangingConfigurations(configs: Int) {
        if (delegate != null) {
            delegate!!.changingConfigurations = configs
        }
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        if (delegate != null) {
            delegate!!.colorFilter = colorFilter
        }
    }

    @Deprecated("Deprecated")
    override fun setDither(dither: Boolean) {
        if (delegate != null) {
            delegate!!.setDither(dither)
        }
    }

    override fun setFilterBitmap(filter: Boolean) {
        if (delegate != null) {
            delegate!!.setFilterBitmap(filter)
        }
    }

    override fun setHotspot(x: Float, y: Float) {
        if (delegate != null) {
            delegate!!.setHotspot(x, y)
        }
    }

    override fun setHotspotBounds(left: Int, top: Int, right: Int, bottom: Int) {
        if (delegate != null) {
            delegate!!.setHotspotBounds(left, top, right, bottom)
        }
    }

    override fun setState(stateSet: IntArray): Boolean {
        // The delegate's report of whether the new state changed it tells the framework whether to
        // redraw.
        return if (delegate != null) delegate!!.setState(stateSet) else false
    }

    override fun setTint(tint: Int) {
        if (delegate != null) {
            delegate!!.setTint(tint)
        }
    }

    override fun setTintList(tint: ColorStateList?) {
        if (delegate != null) {
            delegate!!.setTintList(tint)
        }
    }

    override fun setTintMode(tintMode: PorterDuff.Mode?) {
        if (delegate != null) {
            delegate!!.setTintMode(tintMode)
        }
    }

    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // The infix or evaluates both sides, so the delegate always hears the visibility change;
        // the result is true if either the wrapper or the delegate changed.
        return super.setVisible(visible, restart) or (delegate != null && delegate!!.setVisible(visible, restart))
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        this.unscheduleSelf(what)
    }

    fun setDelegate(drawable: Drawable?) {
        // Clear the previous delegate's callback so it stops driving invalidations here.
        delegate?.setCallback(null)

        this.delegate = drawable
        if (drawable != null) {
            drawable.callback = this
            // Unlike the constructor, this copies the current bounds at once, because
            // onBoundsChange will not fire until the wrapper's bounds change again.
            drawable.bounds = bounds
        }
    }
}
