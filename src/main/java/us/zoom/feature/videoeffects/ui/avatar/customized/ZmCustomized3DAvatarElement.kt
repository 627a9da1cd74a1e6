package us.zoom.feature.videoeffects.ui.avatar.customized

/** The parts of a customized 3D avatar that can be edited. */
enum class ZmCustomized3DAvatarElement {
    ANIMATION,
    CLOTHING,
    EFFECT_CONFIG,
    EYE,
    EYEBROW,
    EYEBROW_COLOR,
    EYELASH,
    EYELASH_COLOR,
    EYE_COLOR,
    FACE,
    GLASSES,
    HAIR,
    HAIR_COLOR,
    HAT,
    HEAD,
    LIP,
    MOUTH,
    MUSTACHE,
    MUSTACHE_COLOR,
    NOSE,
    SKIN,
    SKIN_NOT_SHOW,
    _AGE,
    _BODY,
    AGE,
    Body
}
