/*
 * Forwards nearly every Drawable query and setter to one replaceable inner drawable, and registers
 * itself as that drawable's callback so invalidate and schedule requests pass up through it to
 * whatever host holds this drawable. With no inner drawable, queries return fixed fallbacks and
 * setters do nothing. setDelegate can be called at any time: it moves the callback and the current
 * bounds to the new drawable, and later bound changes reach it through onBoundsChange.
 */
package us.zoom.prism.drawable

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.Region
import android.graphics.drawable.Drawable

open class DelegatingDrawable : AnchoredDrawable(), Drawable.Callback {
    /**
     * Null until setDelegate supplies a drawable; the forwarding overrides test it before each
     * use.
     */
    private var delegate: Drawable? = null

    fun setDelegate(drawable: Drawable?) {
        // Detach the old drawable first so its later invalidate or schedule calls no longer reach
        // this one.
        delegate?.setCallback(null)

        this.delegate = drawable
        if (drawable != null) {
            drawable.callback = this
            // Copy the current bounds now, because onBoundsChange only fires on a later bounds
            // change and the new drawable would keep its own bounds until then.
            drawable.bounds = bounds
        }
    }

    override fun draw(canvas: Canvas) {
        if (delegate != null) {
            delegate!!.draw(canvas)
        }
    }

    override fun getChangingConfigurations(): Int {
        return if (delegate != null) delegate!!.changingConfigurations else 0
    }

    override fun getCurrent(): Drawable {
        // Falls back to this when there is no delegate or its current drawable is null, since the
        // return type is non-null.
        return if (delegate != null) delegate!!.current ?: this else this
    }

    override fun getIntrinsicHeight(): Int {
        // With no delegate this returns -1, the Drawable convention for having no intrinsic size;
        // the width override below does the same.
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
        return if (delegate != null) delegate!!.getPadding(padding) else false
    }

    override fun getState(): IntArray {
        // Returns an empty array rather than null, whether the delegate is missing or reports no
        // state.
        return if (delegate != null) delegate!!.state ?: IntArray(0) else IntArray(0)
    }

    override fun getTransparentRegion(): Region? {
        return if (delegate != null) delegate!!.transparentRegion else null
    }

    fun getDelegate(): Drawable? {
        return this.delegate
    }

    override fun invalidateDrawable(who: Drawable) {
        // Every invalidation from the delegate becomes an invalidation of this drawable so the
        // host redraws; who is not compared with the delegate.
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
        if (delegate != null) {
            // Bounds set on this drawable are pushed into the delegate so both draw over the same
            // rectangle.
            delegate!!.bounds = bounds
        }
    }

    override fun onLevelChange(level: Int): Boolean {
        // The delegate's result tells the framework whether the new level changed its appearance
        // and needs a redraw.
        return if (delegate != null) delegate!!.setLevel(level) else false
    }

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) {
        // Animation frames posted by the delegate are scheduled through this drawable's own
        // callback.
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
        // The infix or evaluates both sides, so the delegate hears about the visibility change
        // even when super already reports one; the result is true if either changed.
        return super.setVisible(visible, restart) or (delegate != null && delegate!!.setVisible(visible, restart))
    }

    override fun unscheduleDrawable(who: Drawable, what: Runnable) {
        // Cancels a delegate's scheduled frame through this drawable's callback, matching
        // scheduleDrawable.
        this.unscheduleSelf(what)
    }
}
