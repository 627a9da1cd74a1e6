/*
 * A deprecated rounded-rectangle Material shape drawable whose fill, stroke and corners come from
 * setters or from the ZMPrismRoundedDrawable styleable. Corner requests go to a ShapeDelegate.
 * onBoundsChange has it resolve them against the current width and height, and its callback
 * rebuilds the ShapeAppearanceModel. The attribute constructor first runs the no-arg path, so the
 * init block's listener and white fill are in place before styled values replace them.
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

@Deprecated("Use ZMPrismRoundedDrawable")
public class ZMPrismRoundDrawable : MaterialShapeDrawable {

    /**
     * Receives corner requests and bounds sizes. Its topLeft, topRight, bottomLeft and bottomRight
     * values are what the shape model is built from.
     */
    private val roundedHelper = ShapeDelegate()

    /**
     * Every constructor path, including the attribute one through this(), wires the listener here
     * before any corner request.
     */
    init {
        roundedHelper.listener = ::doOnCornerUpdated
        setFillColorValue(Color.WHITE)
    }

    constructor() : super()

    public fun setStrokeColorValue(@ColorInt color: Int) {
        strokeColor = ColorStateList.valueOf(color)
    }

    /**
     * Each bounds change resolves the radii again for the new size, which can call back into
     * doOnCornerUpdated.
     */
    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        roundedHelper.resolveRadii(r.width(), r.height())
    }

    public fun setFillColorValue(@ColorInt color: Int) {
        fillColor = ColorStateList.valueOf(color)
    }

    public fun setCornerRadius(radius: Float) {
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

    /**
     * When the callback passes false, the shape is rebuilt with rounded corners from the
     * delegate's four values. When it passes true, only a redraw is requested.
     */
    private fun doOnCornerUpdated(isAdjusted: Boolean) {
        if (!isAdjusted) {
            shapeAppearanceModel =
                ShapeAppearanceModel.builder()
                    .setTopLeftCorner(CornerFamily.ROUNDED, roundedHelper.topLeft)
                    .setTopRightCorner(CornerFamily.ROUNDED, roundedHelper.topRight)
                    .setBottomLeftCorner(CornerFamily.ROUNDED, roundedHelper.bottomLeft)
                    .setBottomRightCorner(CornerFamily.ROUNDED, roundedHelper.bottomRight)
                    .build()
        }
        invalidateSelf()
    }

    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : this() {
        context.obtainStyledAttributes(attrs, R.styleable.ZMPrismRoundedDrawable, defStyleAttr, defStyleRes)
            .apply {
                // The theme resolver's color wins. If it returns null, the fill_fill_default color
                // list is used. Stroke width defaults to 0, and the stroke color may be null.
                val fill =
                    ThemeResolverProvider.getResolver()
                        .resolveColorStateList(context, this, R.styleable.ZMPrismRoundedDrawable_prismFillColor)
                        ?: ContextCompat.getColorStateList(
                            context,
                            R.color.fill_fill_default
                        )
                val width =
                    getDimension(
                        R.styleable.ZMPrismRoundedDrawable_prismStrokeWidth,
                        0.0f
                    )
                val stroke = getColorStateList(R.styleable.ZMPrismRoundedDrawable_prismStrokeColor)
                // Recycling happens only after all three values are read, because the array cannot
                // be used afterward.
                recycle()
                fillColor = fill
                // This call is qualified because apply makes the TypedArray the implicit receiver.
                this@ZMPrismRoundDrawable.setStroke(width, stroke)
            }
        // The delegate handles corner attributes after fill and stroke are set.
        roundedHelper.applyAttributes(context, attrs, defStyleAttr, defStyleRes)
    }

    public companion object {
        public fun create(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
            defStyleRes: Int,
        ): ZMPrismRoundDrawable? {
            // The result is null when none of the eight prism attributes is present. Otherwise the
            // constructor reads the attributes a second time.
            val hasAttr =
                with(
                    context.obtainStyledAttributes(
                        attrs,
                        R.styleable.ZMPrismRoundedDrawable,
                        defStyleAttr,
                        defStyleRes
                    )
                ) {
                    val hasAttribute =
                        hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadius) ||
                            hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopLeft) ||
                            hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusTopRight) ||
                            hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomLeft) ||
                            hasValue(R.styleable.ZMPrismRoundedDrawable_prismCornerRadiusBottomRight) ||
                            hasValue(R.styleable.ZMPrismRoundedDrawable_prismFillColor) ||
                            hasValue(R.styleable.ZMPrismRoundedDrawable_prismStrokeWidth) ||
                            hasValue(R.styleable.ZMPrismRoundedDrawable_prismStrokeColor)
                    recycle()
                    hasAttribute
                }
            return if (!hasAttr) {
                null
            } else {
                ZMPrismRoundDrawable(context, attrs, defStyleAttr, defStyleRes)
            }
        }
    }
}
