/*
 * Defines the 20-size avatar: its text style, and a pixel size and corner radius read from
 * dimension resources, which applyDefaultLayout writes onto a ZMPrismAvatarView. Presence is
 * turned off at this size, so getPresenceDrawable returns null and drawPresenceStatus does
 * nothing.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

internal object AvatarSize20 : AvatarStyle {

    override fun getStyleRes(): Int = R.style.Label

    override fun getAvatarSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_20)
    }

    override fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView) {
        context.resources.run {
            avatarView.setCornerRadius(getDimension(R.dimen.zm_prism_avatar_radius_20))
            // Layout params are null-checked, so a view that has none yet gets only its corner
            // radius and no requestLayout call.
            avatarView.layoutParams?.run {
                height = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_20)
                width = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_20)
                avatarView.requestLayout()
            }
        }
    }

    /**
     * Reads the same radius resource that applyDefaultLayout applies, so the two values match.
     */
    override fun getCornerRadius(context: Context): Float =
        context.resources.getDimension(R.dimen.zm_prism_avatar_radius_20)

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
