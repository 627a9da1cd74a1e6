/*
 * A ripple drawable that keeps its own typed reference to its rounded content layer, so corner
 * radii can be changed after construction; with null content the radius setters do nothing.
 */
package us.zoom.prism.drawable

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable

class RoundedRippleDrawable(color: ColorStateList, content: ZMPrismRoundedDrawable?, mask: Drawable?) : RippleDrawable(color, content, mask) {
    /**
     * Held apart from the layer given to RippleDrawable so it stays typed as
     * ZMPrismRoundedDrawable.
     */
    private val content: ZMPrismRoundedDrawable?

    init {
        this.content = content
    }

    fun getContent(): ZMPrismRoundedDrawable? {
        return content
    }

    fun setRadius(value: Float) {
        if (content != null) {
            content.cornerRadius = value
        }
    }

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomLeft: Float, bottomRight: Float) {
        if (content != null) {
            content.setCornerRadii(topLeft, topRight, bottomLeft, bottomRight)
        }
    }
}
