/*
 * Supplies the size-110 avatar style: the Display text style, plus size and corner radius taken
 * from the 110 dimension resources, with presence status turned off. Because hasPresence returns
 * false, ZMPrismAvatarView clears any presence status and drops its presence overlay when it
 * switches to this style. Because getPresenceDrawable returns null, the view sets its image
 * without a presence mask.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

internal object AvatarStyle110 : AvatarStyle {
    override fun getStyleRes(): Int = R.style.Display

    override fun getAvatarSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_110)
    }

    override fun getCornerRadius(context: Context): Float {
        return context.resources.getDimension(R.dimen.zm_prism_avatar_radius_110)
    }

    /**
     * Corner radius is always set, but width and height are set only when layout params already
     * exist; with null params nothing is resized and no layout is requested.
     */
    override fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView) {
        val resources = context.resources
        avatarView.setCornerRadius(resources.getDimension(R.dimen.zm_prism_avatar_radius_110))
        avatarView.layoutParams?.also {
            it.height = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_110)
            it.width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_110)
            avatarView.requestLayout()
        }
    }

    override fun getPresenceDrawable(context: Context, presenceStatus: PresenceStatus): Drawable? {
        return null
    }

    override fun drawPresenceStatus(
        context: Context,
        presenceStatus: PresenceStatus,
        viewWidth: Int,
        viewHeight: Int,
        presStatusDrawable: DelegatingDrawable
    ) {
        // doNothing, 110 doesn't support presence status.
    }

    override fun hasPresence(): Boolean {
        return false
    }
}
