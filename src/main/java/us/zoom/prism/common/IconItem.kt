package us.zoom.prism.common

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Lightweight descriptor for a single icon and optional description.
 *
 * The icon is given either as a drawable resource or as a drawable; a set drawable takes
 * precedence over the resource.
 */
open class IconItem {

    /**
     * Zero means no resource; with no drawable set either, resolveDrawable returns null.
     */
    @DrawableRes
    var iconRes: Int = 0
        private set
    var drawable: Drawable? = null
        private set
    var description: CharSequence? = null
        private set

    /**
     * Creates a resource-based descriptor.
     *
     * @param iconRes Drawable resource id.
     * @param description Accessibility content description.
     */
    @JvmOverloads
    constructor(@DrawableRes iconRes: Int, description: CharSequence? = null) {
        this.iconRes = iconRes
        this.description = description
    }

    /**
     * Creates a drawable-based descriptor.
     *
     * @param drawable Source drawable.
     * @param description Accessibility content description.
     */
    @JvmOverloads
    constructor(drawable: Drawable?, description: CharSequence? = null) {
        // Passing null leaves iconRes at zero, so resolveDrawable returns null.
        this.drawable = drawable
        this.description = description
    }

    /**
     * Resolves a drawable, falling back to iconRes if no drawable is set.
     *
     * @param context Context for resource access.
     * @return A drawable or null when none available.
     */
    fun resolveDrawable(context: Context): Drawable? {
        // A set drawable wins even when iconRes is nonzero; the resource is loaded only when no
        // drawable was given.
        return drawable ?: if (iconRes != 0) ContextCompat.getDrawable(context, iconRes) else null
    }
}
