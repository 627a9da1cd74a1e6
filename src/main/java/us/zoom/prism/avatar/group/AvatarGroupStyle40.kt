/*
 * Defines the 40-size avatar group style. For a given count, getBubbles returns up to three
 * triples of bubble drawable, pixel offset and pixel size, each read from 40-suffixed resources in
 * the supplied context. Shape drawables fall back to a rounded drawable built in code when they
 * are missing. applyStyle gives the hosting bubble view a themed rounded background and a square
 * size, and does not depend on getBubbles having run. Each call creates new objects and nothing is
 * stored.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.videomeetings.R

internal object AvatarGroupStyle40 : AvatarGroupStyle {

    override val textAppearance: Int
        get() = R.style.Body1_Emphsis

    override fun getBubbles(context: Context, count: Int): List<Triple<Drawable, PointF, Int>> {
        // Branch choice example: count 2 builds two bubbles, count 5 builds three, and count 0
        // returns an empty list, so an empty group gets no bubbles.
        return when {
            count == 1 -> {
                createSingleBubble(context)
            }

            count == 2 -> {
                createTwoBubbles(context)
            }

            count >= 3 -> {
                createThreeBubbles(context)
            }

            else -> emptyList()
        }
    }

    /**
     * The single-avatar case skips shape resources and reads the two-bubble layout's _2_1 offset
     * and size dimensions, which ties the first position of both layouts together.
     */
    private fun createSingleBubble(context: Context): List<Triple<Drawable, PointF, Int>> {
        val resources = context.resources

        val drawable1 =  ZMPrismRoundedDrawable().apply {
            cornerRadius = -1f
        }

        // getDimension keeps fractional pixels, so offsets may be non-integer. For example, 3.3dp
        // at density 3 gives 9.9f.
        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_2_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_2_1)
        )
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_2_1)

        return listOf(
            Triple(
                drawable1,
                offset1,
                size1
            )
        )
    }

    private fun createTwoBubbles(context: Context): List<Triple<Drawable, PointF, Int>> {
        val resources = context.resources

        // 确保始终有有效的 drawable
        val drawable1 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_40_shape_2_1, null)
            ?: ZMPrismRoundedDrawable().apply {
                // Reached only if the _2_1 shape resource resolves to null. The same guard
                // protects every shape drawable below.
                cornerRadius = -1f
            }

        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_2_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_2_1)
        )
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_2_1)

        val drawable2 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_40_shape_2_2, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset2 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_2_2),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_2_2)
        )
        val size2 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_2_2)

        // The triples are listed in _2_1 then _2_2 order, matching the resource suffixes.
        return listOf(
            Triple(
                drawable1,
                offset1,
                size1
            ),
            Triple(
                drawable2,
                offset2,
                size2
            )
        )
    }

    /**
     * Handles every count of 3 or more, so any avatars beyond the third get no bubble of their own
     * here.
     */
    private fun createThreeBubbles(context: Context): List<Triple<Drawable, PointF, Int>> {
        val resources = context.resources

        // 确保始终有有效的 drawable
        val drawable1 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_40_shape_3_1, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_3_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_3_1)
        )
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_3_1)

        val drawable2 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_40_shape_3_2, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset2 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_3_2),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_3_2)
        )
        val size2 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_3_2)

        val drawable3 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_40_shape_3_3, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset3 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_x_3_3),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_40_offset_y_3_3)
        )
        val size3 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_40_size_3_3)

        return listOf(
            Triple(drawable1, offset1, size1),
            Triple(drawable2, offset2, size2),
            Triple(drawable3, offset3, size3)
        )
    }

    /**
     * Each call creates a new themed background with the 40 radius and replaces the view's current
     * one.
     */
    override fun applyStyle(context: Context, view: ZMPrismAvatarBubbleView) {
        val resources = context.resources

        val defaultBackground = ZMPrismRoundedDrawable().apply {
            // The colour is resolved through the current ThemeResolverProvider resolver at call
            // time, so calling applyStyle again picks up a changed resolver.
            setFillColorValue(
                ThemeResolverProvider.getResolver()
                    .getColor(context, R.color.fill_fill_contrary_subtle_transparent)
            )
            cornerRadius = resources.getDimension(R.dimen.zm_prism_avatar_radius_40)
        }
        view.background = defaultBackground

        // Update the layout parameters
        view.layoutParams?.apply {
            // Height and width read the same dimension, so the view is square. With null layout
            // params this block does not run and the size stays as it was.
            height = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_40)
            width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_40)
            // requestLayout makes the in-place change to the params take effect on the next layout
            // pass.
            view.requestLayout() // Ensure layout changes are applied
        }
    }

    @JvmField
    val DEFAULT_VALUE: Int = 0
}
