/*
 * Provides the 32-size styling for avatar groups and their bubble view. getBubbles maps an avatar
 * count to one, two or three (drawable, offset, size) triples built from 32-suffixed resources in
 * the caller's context, with offsets as float pixels and sizes as integer pixels. applyStyle
 * separately sets the view's rounded background and square size. Nothing is cached: each call
 * reads resources and creates new drawable and PointF objects.
 */
package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import us.zoom.prism.drawable.ZMPrismRoundedDrawable
import us.zoom.prism.dynamictheme.ThemeResolverProvider
import us.zoom.videomeetings.R

internal object AvatarGroupStyle32 : AvatarGroupStyle {

    override val textAppearance: Int
        get() = R.style.Body2_Emphsis

    override fun getBubbles(context: Context, count: Int): List<Triple<Drawable, PointF, Int>> {
        // The when checks run top to bottom, and only count >= 3 is open-ended. Any count above 3
        // still yields three bubbles, while 0 or a negative count gives an empty list.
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
     * One avatar gets a rounded drawable built in code. It reuses the first-bubble offset and size
     * of the two-avatar layout (the _2_1 resources).
     */
    private fun createSingleBubble(context: Context): List<Triple<Drawable, PointF, Int>> {
        val resources = context.resources

        val drawable1 = ZMPrismRoundedDrawable().apply {
            cornerRadius = -1f
        }

        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_2_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_2_1)
        )
        // getDimensionPixelSize rounds to a whole pixel, unlike the float offsets above. For
        // example, 12.25dp at density 2 is 24.5 and is read as size 25.
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_2_1)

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
        val drawable1 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_32_shape_2_1, null)
            ?: ZMPrismRoundedDrawable().apply {
                // This is the fallback when ResourcesCompat.getDrawable returns null. It ensures
                // both triples always carry a Drawable and the list never drops below two entries.
                cornerRadius = -1f
            }

        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_2_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_2_1)
        )
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_2_1)

        val drawable2 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_32_shape_2_2, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset2 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_2_2),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_2_2)
        )
        val size2 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_2_2)

        return listOf(
            Triple(drawable1, offset1, size1),
            Triple(drawable2, offset2, size2)
        )
    }

    /**
     * Any count of 3 or more lands here. Each of the three slots loads its _3_n shape, falls back
     * to a rounded drawable if needed, and reads its own offset and size.
     */
    private fun createThreeBubbles(context: Context): List<Triple<Drawable, PointF, Int>> {
        val resources = context.resources

        // 确保始终有有效的 drawable
        val drawable1 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_32_shape_3_1, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset1 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_3_1),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_3_1)
        )
        val size1 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_3_1)

        val drawable2 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_32_shape_3_2, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset2 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_3_2),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_3_2)
        )
        val size2 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_3_2)

        val drawable3 = ResourcesCompat.getDrawable(resources, R.drawable.zm_prism_avatar_bubble_32_shape_3_3, null)
            ?: ZMPrismRoundedDrawable().apply {
                cornerRadius = -1f
            }

        val offset3 = PointF(
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_x_3_3),
            resources.getDimension(R.dimen.zm_prism_avatar_bubble_32_offset_y_3_3)
        )
        val size3 = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_bubble_32_size_3_3)

        return listOf(
            Triple(drawable1, offset1, size1),
            Triple(drawable2, offset2, size2),
            Triple(drawable3, offset3, size3)
        )
    }

    /**
     * Sets only the container's appearance and size and leaves the bubble triples untouched, so
     * this and getBubbles can be called in either order.
     */
    override fun applyStyle(context: Context, view: ZMPrismAvatarBubbleView) {
        val resources = context.resources

        val defaultBackground = ZMPrismRoundedDrawable().apply {
            setFillColorValue(
                ThemeResolverProvider.getResolver()
                    .getColor(context, R.color.fill_fill_contrary_subtle_transparent)
            )
            // The corner radius is a float dimension read with getDimension, so it is applied
            // unrounded.
            cornerRadius = resources.getDimension(R.dimen.zm_prism_avatar_radius_32)
        }
        view.background = defaultBackground

        // Update the layout parameters
        view.layoutParams?.apply {
            // This block is skipped while the view has no layout params. Otherwise both sides get
            // the same 32 size, giving a square view.
            height = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32)
            width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_32)
            // Needed because changing the existing params object does not by itself start a new
            // measure and layout.
            view.requestLayout() // Ensure layout changes are applied
        }
    }

    @JvmField
    val DEFAULT_VALUE: Int = 0
}
