/*
 * Resolves the avatar row values backed by the _40 resources: radius, offset and single size in
 * pixels, two shape drawables, and a text appearance. Callers reach it through AvatarRowStyle.
 * Each getter reads the resources again on every call, and nothing is cached.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.videomeetings.R

object AvatarRowXLargeStyle : AvatarRowStyle {
    /**
     * getDimensionPixelSize rounds to whole pixels, and a nonzero dimension gives at least 1.
     */
    override fun getRadius(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_row_radius_40)

    override fun getOffset(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_row_offset_40)

    /**
     * Returns the cut shape first and the normal shape second. Either one falls back to a default
     * ZMPrismRoundedDrawable when the resource lookup returns null.
     */
    override fun getDrawables(context: Context): Pair<Drawable, Drawable> {
        val cutDrawable =
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.zm_prism_avatar_row_40_cut_shape,
                null
            )
                ?: ZMPrismRoundedDrawable()
        val normalDrawable =
            ResourcesCompat.getDrawable(
                context.resources,
                R.drawable.zm_prism_avatar_row_40_normal_shape,
                null
            )
                ?: ZMPrismRoundedDrawable()
        return Pair(cutDrawable, normalDrawable)
    }

    override fun getSingleSize(context: Context): Int =
        context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_row_single_size_40)

    override fun getTextAppearance(): Int = R.style.Body1_Emphsis
}
