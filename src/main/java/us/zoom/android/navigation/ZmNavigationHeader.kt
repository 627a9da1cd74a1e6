package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.prism.avatar.ZMPrismAvatarView
import us.zoom.prism.chip.tab.ZMPrismChipTabLayout
import us.zoom.prism.presencestatus.PresenceStatus

/**
 * What a navigation item's top bar shows: title, avatar or icon with presence, and the optional
 * avatar view and chip tabs.
 */
interface ZmNavigationHeader {
    var presence: PresenceStatus

    var title: String

    var avatar: Int

    var icon: Drawable?

    val avatarView: ZMPrismAvatarView?

    val chipTabLayout: ZMPrismChipTabLayout?

    /** Readies the header's views (the chip tabs) before a page adds to them. */
    fun prepare() {}
}
