/*
 * Supplies the fallback avatar style, which has no presence status. Its size, corner radius and
 * Headline1 text style come from the zm_prism_avatar_*_80 dimension resources.
 */
package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.presencestatus.PresenceStatus
import us.zoom.videomeetings.R

object DefaultAvatarStyle : AvatarStyle {

    /**
     * Because presence is unsupported, drawPresenceStatus does nothing and getPresenceDrawable
     * returns null.
     */
    override fun hasPresence(): Boolean = false

    override fun drawPresenceStatus(
        context: Context,
        presenceStatus: PresenceStatus,
        viewWidth: Int,
        viewHeight: Int,
        presStatusDrawable: DelegatingDrawable
    ) {

    }

    override fun getPresenceDrawable(context: Context, presenceStatus: PresenceStatus): Drawable? {
        return null
    }

    override fun getAvatarSize(context: Context): Int {
        return context.resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_80)
    }

    override fun getCornerRadius(context: Context): Float {
        return context.resources.getDimension(R.dimen.zm_prism_avatar_radius_80)
    }

    /**
     * Reads the same resources as getCornerRadius and getAvatarSize, so the view matches what this
     * style reports.
     */
    override fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView) {
        val resources = context.resources

        val cornerRadius = resources.getDimension(R.dimen.zm_prism_avatar_radius_80)
        avatarView.setCornerRadius(cornerRadius)

        // Skipped when the view has no layout params yet, leaving only the corner radius applied.
        // requestLayout makes the new width and height take effect.
        avatarView.layoutParams?.apply {
            height = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_80)
            width = resources.getDimensionPixelSize(R.dimen.zm_prism_avatar_size_80)
            avatarView.requestLayout()
        }
    }

    override fun getStyleRes(): Int {
        return R.style.Headline1
    }
}
