/*
 * Defines the 48-size avatar: a text style, plus a pixel size and corner radius read from
 * dimension resources, which applyDefaultLayout sets on a ZMPrismAvatarView. No presence badge is
 * offered at this size: hasPresence is false, getPresenceDrawable returns null and
 * drawPresenceStatus is empty.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

internal object AvatarSize48 : AvatarStyle {

    override fun getStyleRes(): Int = R.style.Title3

    override fun getAvatarSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_48)
    }

    override fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView) {
        context.resources.run {
            avatarView.setCornerRadius(getDimension(R.dimen.zm_prism_avatar_radius_48))
            // If the view has no layout params, the null-safe call skips both the size change and
            // requestLayout, and only the radius is set.
            avatarView.layoutParams?.run {
                height = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_48)
                width = getDimensionPixelSize(R.dimen.zm_prism_avatar_size_48)
                avatarView.requestLayout()
            }
        }
    }

    /**
     * Reads the same radius resource that applyDefaultLayout passes to the view.
     */
    override fun getCornerRadius(context: Context): Float =
        context.resources.getDimension(R.dimen.zm_prism_avatar_radius_48)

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
