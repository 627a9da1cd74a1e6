/*
 * Extends the text color handling of TextViewHelper to the four compound drawables of a TextView,
 * re-resolving each drawable id through ThemeResolver. applyAttributes first lets the parent apply
 * the text and hint colors, then reads the six drawable attributes and picks either the absolute
 * or the relative setter. setDrawables and setRelativeDrawables can also be called directly with
 * ids from code.
 */
package us.zoom.prism.dynamictheme

import android.util.AttributeSet
import android.widget.TextView

import androidx.annotation.DrawableRes

import us.zoom.prism.manager.PrismManager
import us.zoom.videomeetings.R

/**
 * The delegate abstractions for view to customize text specific attributes with
 * special focus on drawable.
 */
internal class TextDrawableHelper(view: TextView) : TextViewHelper(view) {

    override fun applyAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        // Checked here too, so the drawable attributes are not read when no theme is loaded.
        if (PrismManager.getDynamicTheme().isThemeUnset()) return

        super.applyAttributes(attrs, defStyleAttr)

        val styledAttributes =
            getTextView().context.obtainStyledAttributes(
                attrs,
                R.styleable.ZMPrismDynamicThemeTextHelper,
                defStyleAttr,
                0
            )

        // NO_RESOURCE (0) marks an attribute that is absent or is not a resource reference.
        val leftDrawableId = styledAttributes.getResourceId(
            R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableLeft,
            ThemeHelperBase.NO_RESOURCE
        )
        val topDrawableId = styledAttributes.getResourceId(
            R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableTop,
            ThemeHelperBase.NO_RESOURCE
        )
        val rightDrawableId = styledAttributes.getResourceId(
            R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableRight,
            ThemeHelperBase.NO_RESOURCE
        )
        val bottomDrawableId = styledAttributes.getResourceId(
            R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableBottom,
            ThemeHelperBase.NO_RESOURCE
        )
        val startDrawableId = styledAttributes.getResourceId(
            R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableStart,
            ThemeHelperBase.NO_RESOURCE
        )
        val endDrawableId = styledAttributes.getResourceId(
            R.styleable.ZMPrismDynamicThemeTextHelper_android_drawableEnd,
            ThemeHelperBase.NO_RESOURCE
        )
        // Recycled once all six ids are copied out, before any drawable lookup.
        styledAttributes.recycle()

        // When none of the six is set, the existing compound drawables stay unchanged.
        if (leftDrawableId != ThemeHelperBase.NO_RESOURCE ||
            topDrawableId != ThemeHelperBase.NO_RESOURCE ||
            rightDrawableId != ThemeHelperBase.NO_RESOURCE ||
            bottomDrawableId != ThemeHelperBase.NO_RESOURCE ||
            startDrawableId != ThemeHelperBase.NO_RESOURCE ||
            endDrawableId != ThemeHelperBase.NO_RESOURCE
        ) {
            // Relative mode wins whenever start or end is set, and the left and right ids are then
            // dropped. Example: drawableLeft=a with drawableEnd=b calls setRelativeDrawables(0,
            // top, b, bottom), so a is not shown.
            if (startDrawableId == ThemeHelperBase.NO_RESOURCE && endDrawableId == ThemeHelperBase.NO_RESOURCE) {
                setDrawables(leftDrawableId, topDrawableId, rightDrawableId, bottomDrawableId)
            } else {
                setRelativeDrawables(startDrawableId, topDrawableId, endDrawableId, bottomDrawableId)
            }
        }
    }

    fun setDrawables(
        @DrawableRes left: Int,
        @DrawableRes top: Int,
        @DrawableRes right: Int,
        @DrawableRes bottom: Int
    ) {
        val view = getTextView()
        val resolver = ThemeResolverProvider.getResolver()
        val context = view.context
        // ThemeResolver.NONE equals NO_RESOURCE, so an unset side becomes null. The setter below
        // replaces all four sides, so that side is cleared.
        val leftDrawable = if (left == ThemeResolver.NONE) null else resolver.getDrawable(context, left)
        val topDrawable = if (top == ThemeResolver.NONE) null else resolver.getDrawable(context, top)
        val rightDrawable = if (right == ThemeResolver.NONE) null else resolver.getDrawable(context, right)
        val bottomDrawable = if (bottom == ThemeResolver.NONE) null else resolver.getDrawable(context, bottom)
        // Intrinsic bounds size each drawable to its own width and height.
        view.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, topDrawable, rightDrawable, bottomDrawable)
    }

    fun setRelativeDrawables(
        @DrawableRes start: Int,
        @DrawableRes top: Int,
        @DrawableRes end: Int,
        @DrawableRes bottom: Int
    ) {
        val view = getTextView()
        val resolver = ThemeResolverProvider.getResolver()
        val context = view.context
        val startDrawable = if (start == ThemeResolver.NONE) null else resolver.getDrawable(context, start)
        val topDrawable = if (top == ThemeResolver.NONE) null else resolver.getDrawable(context, top)
        val endDrawable = if (end == ThemeResolver.NONE) null else resolver.getDrawable(context, end)
        val bottomDrawable = if (bottom == ThemeResolver.NONE) null else resolver.getDrawable(context, bottom)
        // Start and end follow the layout direction, unlike left and right.
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable)
    }
}
