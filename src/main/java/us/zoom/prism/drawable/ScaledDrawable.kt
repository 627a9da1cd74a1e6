/*
 * A wrapper that reports the wrapped drawable's intrinsic size multiplied by a scale factor and
 * leaves drawing and all other calls to WrapperDrawable.
 */
package us.zoom.prism.drawable

import android.graphics.drawable.Drawable
import kotlin.math.roundToInt

class ScaledDrawable : WrapperDrawable {
    private var scale = 1.0f

    constructor() : super()

    constructor(drawable: Drawable?) : super(drawable)

    fun setScale(value: Float) {
        if (scale != value) {
            scale = value
            invalidateSelf()
        }
    }

    fun getScale(): Float {
        return scale
    }

    override fun getIntrinsicHeight(): Int {
        val drawable = getDelegate() ?: return -1
        // Negative sizes pass through unscaled. Otherwise, for example, 24 at scale 1.5 gives 36,
        // and 25 at 1.5 gives 37.5, which rounds to 38.
        if (drawable.intrinsicHeight < 0) return drawable.intrinsicHeight
        return (drawable.intrinsicHeight.toFloat() * scale).roundToInt()
    }

    override fun getIntrinsicWidth(): Int {
        val drawable = getDelegate() ?: return -1
        if (drawable.intrinsicWidth < 0) return drawable.intrinsicWidth
        return (drawable.intrinsicWidth.toFloat() * scale).roundToInt()
    }
}
