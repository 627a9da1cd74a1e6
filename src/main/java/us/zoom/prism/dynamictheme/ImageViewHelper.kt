/*
 * Re-resolves an ImageView's image and image tint through ThemeResolver, so that with a dynamic
 * theme loaded, same-named resources from the theme's package are used. applyAttributes works from
 * XML attributes and the default style, and applyImageResource works from an id set in code.
 */
package us.zoom.prism.dynamictheme

import android.util.AttributeSet
import android.widget.ImageView

import us.zoom.prism.manager.PrismManager
import us.zoom.videomeetings.R

/**
 * The delegate abstractions for view to customize foreground image attributes.
 */
internal class ImageViewHelper(private val imageView: ImageView) : ThemeHelperBase() {

    fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // With no theme loaded, the inflated image and tint are kept as they are.
        if (PrismManager.getDynamicTheme().isThemeUnset()) return
        val ctx = imageView.context
        val styledAttributes =
            ctx.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismDynamicThemeImageHelper,
                defStyleAttr,
                0
            )

        val resolver = ThemeResolverProvider.getResolver()

        // A null result, for example when android:src is absent, leaves the current image
        // untouched.
        resolver.resolveDrawable(
            ctx,
            styledAttributes,
            R.styleable.ZMPrismDynamicThemeImageHelper_android_src
        )?.also { imageView.setImageDrawable(it) }

        resolver.resolveColorStateList(
            ctx,
            styledAttributes,
            R.styleable.ZMPrismDynamicThemeImageHelper_android_tint
        )?.also { imageView.imageTintList = it }

        styledAttributes.recycle()
    }

    fun applyImageResource(resId: Int) {
        // Zero clears the image instead of looking up a resource.
        if (resId != 0) {
            imageView.setImageDrawable(
                ThemeResolverProvider.getResolver().getDrawable(imageView.context, resId)
            )
        } else {
            imageView.setImageDrawable(null)
        }
    }
}
