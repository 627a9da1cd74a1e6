/*
 * Re-resolves a view's background drawable and background tint through ThemeResolver, so that once
 * a dynamic theme is loaded, same-named resources from the theme's package replace the inflated
 * ones. applyAttributes works from the view's XML attributes and default style, and
 * applyBackgroundResource works from an id set in code.
 */
package us.zoom.prism.dynamictheme

import android.util.AttributeSet
import android.view.View

import us.zoom.prism.manager.PrismManager
import us.zoom.videomeetings.R

/**
 * The delegate abstractions for view to customize background attribute.
 */
internal class BackgroundHelper(private val view: View) : ThemeHelperBase() {

    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Without a loaded theme nothing is remapped, so the background the view already inflated
        // stays.
        if (PrismManager.getDynamicTheme().isThemeUnset()) return
        val ctx = view.context
        val styledAttributes =
            ctx.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismDynamicThemeBackgroundHelper,
                defStyleAttr,
                0
            )

        val resolver = ThemeResolverProvider.getResolver()

        resolver.resolveDrawable(
            ctx,
            styledAttributes,
            R.styleable.ZMPrismDynamicThemeBackgroundHelper_android_background
        )?.also {
            view.background = it
        }

        resolver.resolveColorStateList(
            ctx,
            styledAttributes,
            R.styleable.ZMPrismDynamicThemeBackgroundHelper_android_backgroundTint
        )?.also {
            view.backgroundTintList = it
        }

        // Recycled only after both lookups, because resolveDrawable and resolveColorStateList
        // still read from this array.
        styledAttributes.recycle()
    }

    fun applyBackgroundResource(resId: Int) {
        // An id of 0 clears the background. Other ids also resolve when no theme is set, since the
        // resolver then returns the id unchanged.
        view.background = if (resId == 0) null else ThemeResolverProvider.getResolver().getDrawable(view.context, resId)
    }
}
