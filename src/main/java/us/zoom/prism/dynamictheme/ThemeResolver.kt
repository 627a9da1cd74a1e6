package us.zoom.prism.dynamictheme

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.drawable.Drawable

import androidx.core.content.res.ResourcesCompat

import us.zoom.prism.manager.PrismManager

object ThemeResolver {

    private const val DRAWABLE_TYPE = "drawable"
    private const val COLOR_TYPE = "color"

    /**
     * Resource id meaning no resource.
     */
    const val NONE = 0

    /**
     * Maps an app resource to the entry with the same name in the theme package. For example,
     * "com.app:drawable/ic_x" becomes "ic_x", which is looked up as defType in the theme package.
     * The original id is returned if the theme has no such entry.
     */
    private fun resolveResourceId(
        context: Context,
        resId: Int,
        defType: String
    ): Int {
        // With no theme, or for framework resources, the id is used unchanged.
        if (PrismManager.getDynamicTheme().isThemeUnset() ||
            ThemeHelperBase.isSystemResource(resId)
        ) {
            return resId
        }
        // getResourceName throws NotFoundException for an unknown id, including 0.
        val entryName = context.resources.getResourceName(resId).let {
            it.substring(it.indexOf("/") + 1)
        }
        // The lookup uses the caller's defType, so a color id is only ever swapped for a color
        // entry.
        val result = context.resources.getIdentifier(
            entryName,
            defType,
            PrismManager.getDynamicTheme().getTheme() ?: context.packageName
        )
        // getIdentifier returns 0 when the theme package lacks the entry, so the original id is
        // kept.
        return if (result != 0) result else resId
    }

    /**
     * Every getter below passes the id through resolveResourceId first, then loads it with
     * ResourcesCompat, which throws NotFoundException for a bad id.
     */
    @Throws(Resources.NotFoundException::class)
    fun getColor(
        context: Context,
        id: Int
    ) = getColor(context, id, null)

    @Throws(Resources.NotFoundException::class)
    fun getColor(
        context: Context,
        id: Int,
        theme: Resources.Theme?
    ): Int =
        ResourcesCompat.getColor(
            context.resources,
            resolveResourceId(context, id, COLOR_TYPE),
            theme
        )

    @Throws(Resources.NotFoundException::class)
    fun getColorStateList(
        context: Context,
        id: Int
    ): ColorStateList? = getColorStateList(context, id, null)

    @Throws(Resources.NotFoundException::class)
    fun getColorStateList(
        context: Context,
        id: Int,
        theme: Resources.Theme?
    ): ColorStateList? =
        ResourcesCompat.getColorStateList(
            context.resources,
            resolveResourceId(context, id, COLOR_TYPE),
            theme
        )

    @Throws(Resources.NotFoundException::class)
    fun getDrawable(
        context: Context,
        id: Int
    ): Drawable? = getDrawable(context, id, null)

    @Throws(Resources.NotFoundException::class)
    fun getDrawable(
        context: Context,
        id: Int,
        theme: Resources.Theme?
    ): Drawable? =
        ResourcesCompat.getDrawable(
            context.resources,
            resolveResourceId(context, id, DRAWABLE_TYPE),
            theme
        )

    @Throws(Resources.NotFoundException::class)
    fun getDrawableForDensity(
        context: Context,
        id: Int,
        density: Int
    ) = getDrawableForDensity(context, id, density, null)

    @Throws(Resources.NotFoundException::class)
    fun getDrawableForDensity(
        context: Context,
        id: Int,
        density: Int,
        theme: Resources.Theme?
    ): Drawable? =
        ResourcesCompat.getDrawableForDensity(
            context.resources,
            resolveResourceId(context, id, DRAWABLE_TYPE),
            density,
            theme
        )

    /**
     * Helper method to retrieve the appropriate drawable based on source and the applied theme.
     * This method will follow the following steps:
     *
     * 1. Check if we have a non unset theme, if we do, we will try to retrieve
     *    drawable resource in the theme
     * 2. Otherwise, we will retrieve drawable based on the [index] value
     */
    fun resolveDrawable(
        context: Context,
        attributes: TypedArray,
        index: Int
    ): Drawable? {
        // getResourceId returns 0 for a literal value such as an inline color. Those values, and
        // any null result, fall back to the TypedArray's own drawable.
        if (!PrismManager.getDynamicTheme().isThemeUnset() &&
            attributes.hasValue(index)
        ) {
            val resId = attributes.getResourceId(index, 0)
            if (resId != 0) {
                val result = getDrawable(context, resId)
                if (result != null) {
                    return result
                }
            }
        }

        return attributes.getDrawable(index)
    }

    /**
     * Helper method similar to [resolveDrawable] but for Retrieving colors
     * with fallback color provided in case no color is defined from base attribute and theme.
     */
    @Throws(Resources.NotFoundException::class)
    fun resolveColor(
        context: Context,
        attributes: TypedArray,
        index: Int,
        defColorRes: Int
    ): Int {
        if (!PrismManager.getDynamicTheme().isThemeUnset() &&
            attributes.hasValue(index)
        ) {
            val resId = attributes.getResourceId(index, 0)
            if (resId != 0) {
                // No null check is needed here, because getColor either returns a value or throws.
                return getColor(context, resId)
            }
        }

        // defColorRes is loaded even when the attribute has a value, so it must always be a valid
        // color id.
        return attributes.getColor(index, context.getColor(defColorRes))
    }

    /**
     * Helper method similar to [resolveDrawable] but for Retrieving color state list
     * , can be used for colors that change based on disable/enabled/checked states.
     */
    @Throws(Resources.NotFoundException::class)
    fun resolveColorStateList(
        context: Context,
        attributes: TypedArray,
        index: Int
    ): ColorStateList? {
        if (!PrismManager.getDynamicTheme().isThemeUnset() &&
            attributes.hasValue(index)
        ) {
            val resId = attributes.getResourceId(index, 0)
            if (resId != 0) {
                val result = getColorStateList(context, resId)
                if (result != null) {
                    return result
                }
            }
        }
        // This path also covers literal colors and lookups that returned null.
        return attributes.getColorStateList(index)
    }
}
