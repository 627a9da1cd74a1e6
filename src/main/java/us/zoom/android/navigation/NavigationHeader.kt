/*
 * Holds the header data for one navigation page. The constructor arguments seed mutable presence,
 * title, avatar and icon (icon comes from avatarDrawable), which callers may change later. The
 * avatar view, the chip tab layout (null by default) and both bar flags stay fixed.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.presencestatus.PresenceStatus

class NavigationHeader(
    avatar: Int,
    avatarDrawable: Drawable?,
    avatarView: ZMPrismAvatarView?,
    title: String,
    presence: PresenceStatus,
    val isGlobalTopBar: Boolean,
    val searchBarHideOnScroll: Boolean,
    getChipTabLayout: ZMPrismChipTabLayout? = null
) : ZmNavigationHeader {

    override var presence: PresenceStatus = presence

    override var title: String = title

    override var avatar: Int = avatar

    override var icon: Drawable? = avatarDrawable

    override val avatarView: ZMPrismAvatarView? = avatarView

    override val chipTabLayout: ZMPrismChipTabLayout? = getChipTabLayout
}
