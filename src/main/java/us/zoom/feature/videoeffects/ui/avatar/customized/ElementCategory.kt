package us.zoom.feature.videoeffects.ui.avatar.customized

import us.zoom.feature.videoeffects.ui.avatar.customized.config.ElementGroup
import us.zoom.feature.videoeffects.ui.avatar.customized.config.toGroup

/**
 * One category of the customized-avatar editor: its native category [value], its label string and the avatar
 * [element] it edits. The element's group tells whether the category holds elements, colors or effects; the
 * default category edits nothing.
 */
data class ElementCategory(
    val value: Int = -1,
    val labelId: Int = 0,
    val element: ZmCustomized3DAvatarElement? = null,
) {
    val isElement: Boolean
        get() = element?.toGroup() == ElementGroup.MainGroup

    val isColor: Boolean
        get() = element?.toGroup() == ElementGroup.ColorGroup

    val isEffect: Boolean
        get() = element?.toGroup() == ElementGroup.AgeBodyGroup
}
