/*
 * Keeps four corner radii: the requested values as given, and the current values, which differ
 * from them only after resolution. applyAttributes reads the XML radii and routes them through
 * setRadius or setRequestedRadii. resolveRadii later replaces any corner equal to UNSET with half
 * the shorter side of the given size. Both paths end by calling listener, and UNSET corners become
 * real numbers only once resolveRadii runs with a size.
 */
package us.zoom.prism.shape

import android.content.Context
import android.util.AttributeSet
import us.zoom.videomeetings.R

internal class ShapeDelegate {

    private companion object {
        /**
         * Default for absent attributes; it differs from UNSET and from the -1 and -2 that
         * getLayoutDimension returns for match_parent and wrap_content.
         */
        const val UNSET_DIMENSION = -10
    }

    private var requestedTopLeft: Float = 0f
    private var requestedTopRight: Float = 0f
    private var requestedBottomLeft: Float = 0f
    private var requestedBottomRight: Float = 0f

    var topLeft: Float = 0f
        private set

    var topRight: Float = 0f
        private set

    var bottomLeft: Float = 0f
        private set

    var bottomRight: Float = 0f
        private set

    /**
     * Receives true from setRequestedRadii while any corner is still UNSET, and false from
     * resolveRadii.
     */
    var listener: ((hasRadius: Boolean) -> Unit)? = null

    /**
     * True when at least one requested corner equals UNSET, meaning it still depends on the view
     * size.
     */
    private fun hasAnyRequestedRadius(): Boolean {
        return requestedTopLeft.isUnset() || requestedTopRight.isUnset() ||
            requestedBottomLeft.isUnset() || requestedBottomRight.isUnset()
    }

    fun setRadius(radius: Float) {
        setRequestedRadii(radius, radius, radius, radius)
    }

    fun applyAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.ZMPrismShapeDelegate,
            defStyleAttr,
            defStyleRes
        ).run {
            // A prismCornerRadius of match_parent reads as -1, the UNSET value, so every corner
            // resolves to half the shorter side.
            val cornerRadius = getLayoutDimension(
                R.styleable.ZMPrismShapeDelegate_prismCornerRadius,
                UNSET_DIMENSION
            )
            val topLeftCornerRadius = getLayoutDimension(
                R.styleable.ZMPrismShapeDelegate_prismCornerRadiusTopLeft,
                UNSET_DIMENSION
            )
            val topRightCornerRadius = getLayoutDimension(
                R.styleable.ZMPrismShapeDelegate_prismCornerRadiusTopRight,
                UNSET_DIMENSION
            )
            val bottomLeftCornerRadius = getLayoutDimension(
                R.styleable.ZMPrismShapeDelegate_prismCornerRadiusBottomLeft,
                UNSET_DIMENSION
            )
            val bottomRightCornerRadius = getLayoutDimension(
                R.styleable.ZMPrismShapeDelegate_prismCornerRadiusBottomRight,
                UNSET_DIMENSION
            )
            recycle()
            applyRadii(
                radius = cornerRadius.toFloat(),
                topLeft = topLeftCornerRadius.toFloat(),
                topRight = topRightCornerRadius.toFloat(),
                bottomLeft = bottomLeftCornerRadius.toFloat(),
                bottomRight = bottomRightCornerRadius.toFloat(),
            )
        }
    }

    fun resolveRadii(width: Int, height: Int) {
        // Returns without changing radii or calling the listener when no corner is UNSET.
        if(!hasAnyRequestedRadius()) return
        // Example: width 200 and height 80 give a default of 40, so UNSET corners become 40 and
        // explicit corners keep their value.
        val defaultRadius = width.coerceAtMost(height) / 2f
        val topLeft = if (requestedTopLeft.isUnset()) defaultRadius else requestedTopLeft
        val topRight = if (requestedTopRight.isUnset()) defaultRadius else requestedTopRight
        val bottomLeft = if (requestedBottomLeft.isUnset()) defaultRadius else requestedBottomLeft
        val bottomRight = if (requestedBottomRight.isUnset()) defaultRadius else requestedBottomRight

        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
        listener?.invoke(false)
    }

    fun setRequestedRadii(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ){
        requestedTopLeft = topLeft
        requestedTopRight = topRight
        requestedBottomLeft = bottomLeft
        requestedBottomRight = bottomRight

        this.topLeft = topLeft
        this.topRight = topRight
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
        listener?.invoke(hasAnyRequestedRadius())
    }

    private fun applyRadii(
        radius: Float,
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        when {
            // A uniform radius wins when it is zero or more, or UNSET; an absent one (-10) falls
            // through to the per-corner values.
            radius >= 0f || radius.isUnset() -> {
                setRadius(radius = radius)
            }
            else -> {
                setRequestedRadii(
                    topLeft,
                    topRight,
                    bottomLeft,
                    bottomRight,
                )
            }
        }
    }

    private fun Float.isUnset() = this == UNSET
}
