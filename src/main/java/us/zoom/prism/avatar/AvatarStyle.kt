package us.zoom.prism.avatar

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.StyleRes
import us.zoom.prism.drawable.DelegatingDrawable
import us.zoom.prism.presencestatus.PresenceStatus

interface AvatarStyle {
    /**
     * Returns true if this style supports presence status.
     */
    fun hasPresence(): Boolean
    /**
     * Draws the presence indicator into presStatusDrawable, placed against the given view width
     * and height.
     */
    fun drawPresenceStatus(
        context: Context,
        presenceStatus: PresenceStatus,
        viewWidth: Int,
        viewHeight: Int,
        presStatusDrawable: DelegatingDrawable
    )

    /**
     * Null means there is no drawable for this status, as in styles without presence.
     */
    fun getPresenceDrawable(context: Context, presenceStatus: PresenceStatus): Drawable?
    /**
     * Returns the avatar size in pixels.
     */
    fun getAvatarSize(context: Context): Int
    /**
     * Applies the default layout configuration to the avatar view.
     */
    fun applyDefaultLayout(context: Context, avatarView: ZMPrismAvatarView)
    /**
     * Returns the corner radius for the avatar.
     */
    fun getCornerRadius(context: Context): Float
    /**
     * Returns the style resource ID for text appearance.
     */
    @StyleRes
    fun getStyleRes(): Int
}
