/*
 * Models the kinds of in-meeting tip as a closed set of immutable value types. The sealed base
 * holds the fields all tips share: id, message, optional image with a user name, optional title,
 * and a position that defaults to BOTTOM. Each data class overrides these fields, passes them to
 * the base constructor and adds only its own action fields. Because the base is sealed, a when
 * over MeetingTip can cover all five variants without an else branch.
 */
package us.zoom.component.businessline.meeting.layout.common.data

import us.zoom.component.clientbase.uicore.image.ImageData

/**
 * The base properties are open so each data class can redeclare them in its own constructor. That
 * puts them into the generated equals, hashCode and copy.
 */
sealed class MeetingTip(
    open val id: MeetingTipsID,
    open val message: String,
    open val imageData: ImageData? = null,
    open val userNameForImage: String? = null,
    open val title: String? = null,
    open val position: MeetingTipsPosition? = MeetingTipsPosition.BOTTOM
) {

    data class MeetingBasicTipData @JvmOverloads constructor(
        override val id: MeetingTipsID,
        override val message: String,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
        override val position: MeetingTipsPosition? = MeetingTipsPosition.BOTTOM,
    ) : MeetingTip(id, message, imageData, userNameForImage, title, position)

    /**
     * In this variant both the bottom text and the button are optional. Other variants make their
     * click text and callback required.
     */
    data class MeetingStickyTip @JvmOverloads constructor(
        override val id: MeetingTipsID,
        override val message: String,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
        override val position: MeetingTipsPosition? = MeetingTipsPosition.BOTTOM,
        val bottomText: String? = null,
        val onBottomClick: (() -> Unit)? = null,
        val buttonIconRes: Int? = null,
        val buttonContentDescription: String? = null,
        val onButtonClick: (() -> Unit)? = null
    ) : MeetingTip(id, message, imageData, userNameForImage, title, position)

    /**
     * The callback is part of data-class equality, so two tips built with different lambda
     * instances compare unequal even when their text is the same.
     */
    data class MeetingTipWithBottomClickText @JvmOverloads constructor(
        override val id: MeetingTipsID,
        override val message: String,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
        override val position: MeetingTipsPosition? = MeetingTipsPosition.BOTTOM,
        val bottomText: String,
        val onBottomClick: () -> Unit,
    ) : MeetingTip(id, message, imageData, userNameForImage, title, position)

    data class MeetingTipWithRightClickText @JvmOverloads constructor(
        override val id: MeetingTipsID,
        override val message: String,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
        override val position: MeetingTipsPosition? = MeetingTipsPosition.BOTTOM,
        val rightText: String,
        val onRightClick: () -> Unit,
    ) : MeetingTip(id, message, imageData, userNameForImage, title, position)

    /**
     * The click handler is required here, while the icon and its content description may be null.
     */
    data class MeetingTipWithRightClickButton @JvmOverloads constructor(
        override val id: MeetingTipsID,
        override val message: String,
        override val imageData: ImageData? = null,
        override val userNameForImage: String? = null,
        override val title: String? = null,
        override val position: MeetingTipsPosition? = MeetingTipsPosition.BOTTOM,
        val buttonIconRes: Int? = null,
        val buttonContentDescription: String? = null,
        val onButtonClick: () -> Unit
    ) : MeetingTip(id, message, imageData, userNameForImage, title, position)
}
