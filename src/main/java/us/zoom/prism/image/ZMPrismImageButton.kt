/*
 * Image button that passes its XML attributes to two theme helpers when it is built: one for the
 * background and one for the image. Afterwards, setting a background or image resource by id goes
 * through the same helpers.
 */
package us.zoom.prism.image

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import us.zoom.prism.dynamictheme.BackgroundHelper
import us.zoom.prism.dynamictheme.ImageViewHelper

/**
 * Describing a simple or complex API of AppCompatImageButton based on themes.
 * */
class ZMPrismImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    private val themeHelper = BackgroundHelper(this)

    private val imageThemeHelper = ImageViewHelper(this)

    init {
        themeHelper.applyAttributes(attrs, defStyleAttr)
        imageThemeHelper.applyAttributes(attrs, defStyleAttr)
    }

    /**
     * Goes to the background helper and does not call the superclass method here, so the helper
     * alone decides how the resource is applied.
     */
    override fun setBackgroundResource(resId: Int) {
        themeHelper.applyBackgroundResource(resId)
    }

    override fun setImageResource(resId: Int) {
        imageThemeHelper.applyImageResource(resId)
    }
}
