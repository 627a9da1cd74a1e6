/*
 * Contract for an avatar view: an avatar resource, a read-only size, an optional icon drawable and
 * a presence status.
 */
package us.zoom.android.navigation

import android.graphics.drawable.Drawable
import us.zoom.prism.presencestatus.PresenceStatus

interface ZmNavigationAvatarView2 {

    var avatar: Int

    val avatarSize: Int

    var iconDrawable: Drawable?

    var presence: PresenceStatus

    /**
     * Both this and reset have empty default bodies, so implementers may leave them out.
     */
    fun setNameAndColor(name: String?, colorSeed: String?) { }

    fun reset() { }

}
