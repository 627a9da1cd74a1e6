package us.zoom.component.businessline.meeting.layout.common.ui

import us.zoom.component.businessline.meeting.layout.common.data.MeetingTipsPosition
import us.zoom.component.clientbase.uicore.image.ImageData

/**
 * 类似Toast
 */

data class MeetingTipsState(
    val id: String,
    val message: String,
    val position: MeetingTipsPosition = MeetingTipsPosition.BOTTOM,
    val imageData: ImageData? = null,
    val userNameForImage: String? = null,
    val title: String? = null,
    val autoHide: Boolean = false,
    val bottomClickableText: String? = null,
    val onBottomClick: (() -> Unit)? = null,
    val rightClickableText: String? = null,
    val onRightClick: (() -> Unit)? = null,
    val hasIconButton: Boolean = false,
    val iconButtonRes: Int? = null,
    val iconButtonContentDescription: String? = null,
    val onIconButtonClick: (() -> Unit)? = null,
    val hideDelayMillis: Long = 4000L
)
