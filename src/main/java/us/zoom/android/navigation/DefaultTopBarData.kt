/*
 * Plain mutable store for the avatar id, icon drawable and presence. The adapter's Builder creates
 * one to back each ZmNavigationTopBarAdapter.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.prism.presencestatus.PresenceStatus

class DefaultTopBarData(
    avatar: Int,
    private var avatarDrawable: Drawable?,
    presence: PresenceStatus,

    ) : ZmNavigationAvatarView2 {

    override var avatar: Int = avatar
    override var iconDrawable: Drawable?
        get() = avatarDrawable
        set(value) {
            avatarDrawable = value
        }
    override var presence: PresenceStatus = presence
    /**
     * Fixed at 0, because no view is measured here.
     */
    override val avatarSize: Int = 0
}
