/*
 * A rounded-rectangle Material shape drawable, set up like ZMPrismRoundDrawable, that also exposes
 * its current corner values. Corner requests go through a ShapeDelegate, which resolves them on
 * each bounds change and reports back through doOnCornerUpdated, where the ShapeAppearanceModel is
 * rebuilt. fromAttributes builds an instance only when the styleable sets at least one fill,
 * stroke or corner attribute.
 */
package us.zoom.prism.drawable

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.shape.ShapeDelegate
import us.zoom.videomeetings.R

public class ZMPrismRoundedDrawable : MaterialShapeDrawable {

    private val roundedHelper = ShapeDelegate()

    /**
     * This also runs for the attribute constructor, through this(), so the white fill is only a
     * default that the styled fill replaces.
     */
    init {
        roundedHelper.listener = ::doOnCornerUpdated
        setFillColorValue(Color.WHITE)
    }

    constructor() : super()

    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : this() {
        val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismRoundedDrawable, defStyleAttr, defStyleRes)
        // Falls back to fill_fill_default when the theme resolver returns null. Stroke width
        // defaults to 0, and all values are read before the array is recycled.
        val fill = ThemeResolverProvider.getResolver().resolveColorStateList(
            context, a,
            R.styleable.ZMPrismRoundedDrawable_prismFillColor
        )
            ?: ContextCompat.getColorStateList(context, R.color.fill_fill_default)
        val width = a.getDimension(R.styleable.ZMPrismRoundedDrawable_prismStrokeWidth, 0f)
        val stroke = a.getColorStateList(R.styleable.ZMPrismRoundedDrawable_prismStrokeColor)
        a.recycle()
        fillColor = fill
        setStroke(width, stroke)

        // Corners are applied last, after fill and stroke.
        roundedHelper.applyAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    public fun setStrokeColorValue(@ColorInt color: Int) {
        strokeColor = ColorStateList.valueOf(color)
    }

    /**
     * Reads the delegate on each access rather than keeping its own copy.
     */
    public val bottomRightRadius: Float get() = roundedHelper.bottomRight

    public val topRightRadius: Float get() = roundedHelper.topRight

    public val topLeftRadius: Float get() = roundedHelper.topLeft

    /**
     * Resolving against the new width and height can trigger doOnCornerUpdated.
     */
    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        roundedHelper.resolveRadii(r.width(), r.height())
    }

    public fun setFillColorValue(@ColorInt color: Int) {
        fillColor = ColorStateList.valueOf(color)
    }

    /**
     * The backing field keeps the last uniform radius. setCornerRadii does not touch it, so after
     * a per-corner call it can differ from the four corner getters.
     */
    public var cornerRadius: Float = 0f
        set(radius) {
            field = radius
            roundedHelper.setRadius(radius)
        }

    public fun setCornerRadii(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float,
    ) {
        roundedHelper.setRequestedRadii(topLeft, topRight, bottomLeft, bottomRight)
    }

    public val bottomLeftRadius: Float get() = roundedHelper.bottomLeft

    /**
     * On false, the model is rebuilt from the delegate's four corners using CORNER_FAMILY. On
     * true, only a redraw is requested.
     */
    private fun doOnCornerUpdated(isAdjusted: Boolean) {
        if (!isAdjusted) {
            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setTopLeftCorner(CORNER_FAMILY, roundedHelper.topLeft)
                .setTopRightCorner(CORNER_FAMILY, roundedHelper.topRight)
                .setBottomLeftCorner(CORNER_FAMILY, roundedHelper.bottomLeft)
                .setBottomRightCorner(CORNER_FAMILY, roundedHelper.bottomRight)
                .build()
        }
        invalidateSelf()
    }


    public companion object {
        public fun fromAttributes(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
        ): ZMPrismRoundedDrawable? {
            // Returns null unless one of the eight attributes has a value. A returned drawable
            // reads the attributes again in its constructor.
            val a = context.obtainStyledAttributes(attrs, R.styleable.ZMPrismRoundedDrawable, defStyleAttr, defStyleRes)
            val hasAttr = a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadius) ||
                a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopLeft) ||
                a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopRight) ||
                a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomLeft) ||
                a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomRight) ||
                a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismFillColor) ||
                a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismStrokeWidth) ||
                a.hasValue(R.styleable.ZMPrismRoundedDrawable_prismStrokeColor)
            a.recycle()
            return if (!hasAttr) null else ZMPrismRoundedDrawable(context, attrs, defStyleAttr, defStyleRes)
        }

        /**
         * Every corner uses the rounded family.
         */
        private const val CORNER_FAMILY: Int = CornerFamily.ROUNDED
    }
}
