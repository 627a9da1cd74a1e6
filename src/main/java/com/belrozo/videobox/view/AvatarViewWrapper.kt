package com.belrozo.videobox.view

import us.zoom.prism.avatar.ZMPrismAvatarView

/**
 * A row's avatar view as the AvatarView an avatar controller drives. View bindings type the view as
 * the prism avatar view it extends; the row's layout declares it as an AvatarView.
 */
class AvatarViewWrapper(view: ZMPrismAvatarView) {
    val avatarView: AvatarView = view as AvatarView
}
