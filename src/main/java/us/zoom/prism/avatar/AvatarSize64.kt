/*
 * Defines the 64-size avatar: its text style, and a size and corner radius from dimension
 * resources that applyDefaultLayout applies to a ZMPrismAvatarView. Presence is disabled here, so
 * the presence drawable is null and drawing the status does nothing.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

internal object AvatarSize64 : AvatarStyle {

    override fun getStyleRes(): Int = R.style.Title1

    override fun getAvatarSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_64)
    }

    override fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView) {
        context.resources.run {
            avatarView.setCornerRadius(getDimension(R.dimen.zm_prism_avatar_radius_64))
            // Width and height are rounded to whole pixels by getDimensionPixelSize. They are set
            // only when layout params already exist, followed by requestLayout.
            avatarView.layoutParams?.run {
                height = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_64)
                width = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_64)
                avatarView.requestLayout()
            }
        }
    }

    /**
     * Returns the same float radius that applyDefaultLayout gives the view.
     */
    override fun getCornerRadius(context: Context): Float =
        context.resources.getDimension(R.dimen.zm_prism_avatar_radius_64)

    override fun hasPresence() = false

    override fun getPresenceDrawable(
        context: Context,
        presenceStatus: PresenceStatus
    ): Drawable? {
        return null
    }

    override fun drawPresenceStatus(
        context: Context,
        presenceStatus: PresenceStatus,
        viewWidth: Int,
        viewHeight: Int,
        presStatusDrawable: DelegatingDrawable
    ) {

    }
}
