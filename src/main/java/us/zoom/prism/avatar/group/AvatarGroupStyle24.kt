/*
 * Supplies the 24-size avatar group look: it turns an avatar count into bubble layouts and styles
 * the bubble view itself. getBubbles picks a builder by count, and each builder reads drawable and
 * dimension resources from the given context into (drawable, offset in px, size in px) triples.
 * applyStyle does not depend on getBubbles, so the two can be called in any order. No state is
 * kept between calls.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.videomeetings.R

internal object AvatarGroupStyle24 : AvatarGroupStyle {

    override val textAppearance: Int
        get() = R.style.Label

    override fun getBubbles(context: Context, count: Int): List<Triple<Drawable, PointF, Int>> {
        // Counts of 0 or below reach the else branch and get an empty list. A count of 7 takes the
        // count >= 3 branch and still returns exactly three triples.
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
     * A single bubble uses a rounded drawable built in code, not a shape resource. It borrows the
     * _2_1 offset and size dimensions, so editing those also moves the first bubble of the
     * two-bubble layout.
     */
    private fun createSingleBubble(context: Context): List<Triple<Drawable, PointF, Int>> {
        val resources = context.resources

        val drawable1 = ZMPrismRoundedDrawable().apply {
            cornerRadius = -1f
        }

        // Offsets stay as float pixels from getDimension, while sizes are rounded by
        // getDimensionPixelSize. For example, a 10.4dp value at density 2 reads as 20.8f as an
        // offset but 21 as a size.
        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_2_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_2_1)
        )
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_2_1)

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
        val drawable1 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_24_shape_2_1, null)
            ?: ZMPrismRoundedDrawable().apply {
                // This runs only when the shape resource resolves to null. It keeps the non-null
                // Drawable slot filled, so the list always has its two entries.
                cornerRadius = -1f
            }

        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_2_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_2_1)
        )
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_2_1)

        val drawable2 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_24_shape_2_2, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset2 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_2_2),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_2_2)
        )
        val size2 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_2_2)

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
     * Serves every count of 3 or more. Each slot repeats the load-or-fall-back pattern with its
     * own _3_n shape, offset and size resources.
     */
    private fun createThreeBubbles(context: Context): List<Triple<Drawable, PointF, Int>> {
        val resources = context.resources

        // 确保始终有有效的 drawable
        val drawable1 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_24_shape_3_1, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_3_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_3_1)
        )
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_3_1)

        val drawable2 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_24_shape_3_2, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset2 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_3_2),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_3_2)
        )
        val size2 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_3_2)

        val drawable3 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_24_shape_3_3, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset3 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_x_3_3),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_24_offset_y_3_3)
        )
        val size3 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_24_size_3_3)

        return listOf(
            Triple(drawable1, offset1, size1),
            Triple(drawable2, offset2, size2),
            Triple(drawable3, offset3, size3)
        )
    }

    /**
     * Builds a new background on each call, filled with the theme-resolved colour and rounded by
     * the 24 radius dimension, and replaces the view's current background.
     */
    override fun applyStyle(context: Context, view: ZMPrismAvatarBubbleView) {
        val resources = context.resources

        val defaultBackground = ZMPrismRoundedDrawable().apply {
            setFillColorValue(
                ThemeResolverProvider.getResolver()
                    .getColor(context, R.color.fill_fill_contrary_subtle_transparent)
            )
            cornerRadius = resources.getDimension(R.dimen.zm_prism_avatar_radius_24)
        }
        view.background = defaultBackground

        // Update the layout parameters
        view.layoutParams?.apply {
            // Width and height share one dimension, which makes the view square. A view with no
            // layout params yet skips this block and keeps its size.
            height = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_24)
            width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_24)
            // The params are changed in place, so requestLayout is what makes the new size apply
            // on the next layout pass.
            view.requestLayout() // Ensure layout changes are applied
        }
    }

    @JvmField
    val DEFAULT_VALUE: Int = 0
}
