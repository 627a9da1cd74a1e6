/*
 * A placeholder image view whose content is always a single color drawable, recolored by
 * SkeletonController as it pulses.
 */
package us.zoom.prism.skeleton

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.ColorInt
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.prism.image.ZMPrismImageView
import us.zoom.videomeetings.R

/**
 * A view to hold position in the skeleton layout.
 */
class ZMPrismSkeletonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ZMPrismImageView(context, attrs, defStyleAttr) {

    /**
     * The displayed drawable itself, so changing its color repaints the view without swapping
     * drawables.
     */
    private val fillDrawable = ColorDrawable(
        ThemeResolverProvider.getResolver().getColor(context, R.color.fill_fill_subtle_neutral)
    )

    init {
        // Goes to the superclass because this class's own setImageDrawable ignores every call.
        super.setImageDrawable(fillDrawable)
    }

    fun setFillColor(@ColorInt color: Int) {
        fillDrawable.color = color
    }

    /**
     * Both image setters are ignored, so layouts or callers cannot replace the fill drawable.
     */
    override fun setImageResource(resId: Int) {
        // no operation
    }

    override fun setImageDrawable(drawable: Drawable?) {
        // no operation
    }

}
