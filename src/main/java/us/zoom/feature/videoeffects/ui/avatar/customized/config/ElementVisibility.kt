/*
 * Gives each avatar element a yes-or-no overlay flag through a when with no else branch, so any
 * new enum entry has to be assigned a side here before the code compiles.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized.config

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCustomized3DAvatarElement

internal fun ZmCustomized3DAvatarElement.hasVisibleOverlay(): Boolean = when (this) {
    // True for the facial-feature, clothing and color entries, and also for AGE and Body.
    ZmCustomized3DAvatarElement.AGE,
    ZmCustomized3DAvatarElement.Body,
    ZmCustomized3DAvatarElement.CLOTHING,
    ZmCustomized3DAvatarElement.EYE,
    ZmCustomized3DAvatarElement.EYEBROW,
    ZmCustomized3DAvatarElement.EYEBROW_COLOR,
    ZmCustomized3DAvatarElement.EYELASH,
    ZmCustomized3DAvatarElement.EYELASH_COLOR,
    ZmCustomized3DAvatarElement.EYE_COLOR,
    ZmCustomized3DAvatarElement.FACE,
    ZmCustomized3DAvatarElement.GLASSES,
    ZmCustomized3DAvatarElement.HAIR,
    ZmCustomized3DAvatarElement.HAIR_COLOR,
    ZmCustomized3DAvatarElement.HAT,
    ZmCustomized3DAvatarElement.LIP,
    ZmCustomized3DAvatarElement.MOUTH,
    ZmCustomized3DAvatarElement.MUSTACHE,
    ZmCustomized3DAvatarElement.MUSTACHE_COLOR,
    ZmCustomized3DAvatarElement.NOSE,
    ZmCustomized3DAvatarElement.SKIN
        -> true

    // These six entries report false. HEAD is false here while FACE is true, and _AGE and _BODY
    // differ from AGE and Body.
    ZmCustomized3DAvatarElement.ANIMATION,
    ZmCustomized3DAvatarElement.EFFECT_CONFIG,
    ZmCustomized3DAvatarElement.HEAD,
    ZmCustomized3DAvatarElement.SKIN_NOT_SHOW,
    ZmCustomized3DAvatarElement._AGE,
    ZmCustomized3DAvatarElement._BODY
        -> false
}
