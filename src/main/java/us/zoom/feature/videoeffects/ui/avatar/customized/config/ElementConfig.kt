/*
 * Picks the grid layout for each avatar element: only AGE and Body get the two- and three-column
 * layout, and every other entry gets the four- and five-column default.
 */
package us.zoom.feature.videoeffects.ui.avatar.customized.config

import us.zoom.feature.videoeffects.ui.avatar.customized.ZmCustomized3DAvatarElement

/**
 * The when is an expression over the enum with no else branch, so a new enum entry will not
 * compile until it is placed in one of these branches.
 */
internal fun ZmCustomized3DAvatarElement.toAvatarConfig(): AvatarGridConfig = when (this) {
    ZmCustomized3DAvatarElement.ANIMATION,
    ZmCustomized3DAvatarElement.CLOTHING,
    ZmCustomized3DAvatarElement.EFFECT_CONFIG,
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
    ZmCustomized3DAvatarElement.HEAD,
    ZmCustomized3DAvatarElement.LIP,
    ZmCustomized3DAvatarElement.MOUTH,
    ZmCustomized3DAvatarElement.MUSTACHE,
    ZmCustomized3DAvatarElement.MUSTACHE_COLOR,
    ZmCustomized3DAvatarElement.NOSE,
    ZmCustomized3DAvatarElement.SKIN,
    ZmCustomized3DAvatarElement.SKIN_NOT_SHOW,
    ZmCustomized3DAvatarElement._AGE,
    ZmCustomized3DAvatarElement._BODY
        -> AvatarGridConfig.DefaultConfig

    // AGE and Body are separate entries from _AGE and _BODY, which fall under the default branch
    // above.
    ZmCustomized3DAvatarElement.AGE -> AvatarGridConfig.AgeConfig
    ZmCustomized3DAvatarElement.Body -> AvatarGridConfig.BodyConfig
}
