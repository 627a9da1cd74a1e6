package us.zoom.prism.avatar.group

import android.content.Context
import android.graphics.PointF
import android.graphics.drawable.Drawable
import androidx.annotation.StyleRes

/**
 * Interface that defines a style for rendering an avatar group or single avatar bubble view.
 * Each style provides:
 * - A set of [Triple]s containing bubbles, their offsets, and their sizes based on the number of avatars.
 * - A text appearance style resource.
 * - A method to apply the style to the avatar bubble view.
 * 1. Use 1 bubble when list size == 1
 * 2. Use 2 bubbles when list size == 2
 * 3. Use 3 bubbles when list size >= 3
 */
internal sealed interface AvatarGroupStyle {
    /**
     * Returns drawable, offset and pixel size per bubble. Counts below 1 give an empty list, and
     * counts above 3 still give three bubbles.
     */
    fun getBubbles(context: Context, count: Int): List<Triple<Drawable, PointF, Int>>

    @get:StyleRes
    val textAppearance: Int // This is a getter that returns a text appearance style

    fun applyStyle(context: Context, view: ZMPrismAvatarBubbleView)
}
