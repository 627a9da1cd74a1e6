/*
 * Builds a rounded-rectangle background for reply chips, with a fill color, an 8dp corner radius
 * and a 1dp outline.
 */
package us.zoom.zmsg.view.adapter.smartreply.ui.item

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import us.zoom.libtools.utils.UiUtils
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.adapter.smartreply.ui.factory.DrawableFactory

object ChipBackgroundFactory : DrawableFactory {

    override fun createBackground(context: Context): Drawable {
        // A new drawable is created on each call, so chips never share mutable drawable state.
        return GradientDrawable().apply {
            setColor(context.getColor(R.color.settings_background_normal_color))
            cornerRadius = UiUtils.dpToPxWithContext(context, 8f).toFloat()
            setStroke(UiUtils.dpToPxWithContext(context, 1f), context.getColor(R.color.zm_signin_status_stroke_bg))
        }
    }
}
