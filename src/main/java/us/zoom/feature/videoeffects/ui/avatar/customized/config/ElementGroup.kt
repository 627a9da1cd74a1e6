/*
 * Sorts avatar elements into sealed group objects. ElementGroup declares the groups, and toGroup
 * assigns each enum entry to one of them through a when with no else branch.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized.config

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCustomized3DAvatarElement

sealed class ElementGroup {
    object MainGroup : ElementGroup()
    object ColorGroup : ElementGroup()
    object AgeBodyGroup : ElementGroup()
    object ExtraGroup : ElementGroup()
}

/**
 * Every enum entry must be listed here for the code to compile. The result decides which group an
 * element such as HAIR or HAIR_COLOR belongs to.
 */
internal fun ZmCustomized3DAvatarElement.toGroup(): ElementGroup = when (this) {
    ZmCustomized3DAvatarElement.ANIMATION,
    ZmCustomized3DAvatarElement.CLOTHING,
    ZmCustomized3DAvatarElement.EFFECT_CONFIG,
    ZmCustomized3DAvatarElement.EYE,
    ZmCustomized3DAvatarElement.EYEBROW,
    ZmCustomized3DAvatarElement.EYELASH,
    ZmCustomized3DAvatarElement.FACE,
    ZmCustomized3DAvatarElement.GLASSES,
    ZmCustomized3DAvatarElement.HAIR,
    ZmCustomized3DAvatarElement.HAT,
    ZmCustomized3DAvatarElement.HEAD,
    ZmCustomized3DAvatarElement.LIP,
    ZmCustomized3DAvatarElement.MOUTH,
    ZmCustomized3DAvatarElement.MUSTACHE,
    ZmCustomized3DAvatarElement.NOSE,
    ZmCustomized3DAvatarElement.SKIN,
    ZmCustomized3DAvatarElement.SKIN_NOT_SHOW,
    ZmCustomized3DAvatarElement.EYE_COLOR,
    ZmCustomized3DAvatarElement._AGE,
    ZmCustomized3DAvatarElement._BODY
        -> ElementGroup.MainGroup

    // Only AGE and Body form AgeBodyGroup; the underscore-prefixed _AGE and _BODY stay in
    // MainGroup.
    ZmCustomized3DAvatarElement.AGE,
    ZmCustomized3DAvatarElement.Body
        -> ElementGroup.AgeBodyGroup

    // These four color entries form ColorGroup. EYE_COLOR is not among them and is placed in
    // MainGroup.
    ZmCustomized3DAvatarElement.EYELASH_COLOR,
    ZmCustomized3DAvatarElement.HAIR_COLOR,
    ZmCustomized3DAvatarElement.MUSTACHE_COLOR,
    ZmCustomized3DAvatarElement.EYEBROW_COLOR
        -> ElementGroup.ColorGroup
}
