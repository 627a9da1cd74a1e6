package us.zoom.component.features.plist.data

import us.zoom.component.clientbase.uicore.image.ImageData

/**
 * Display Data of Entity[PList] item
 *
 * @property userName main text of item
 * @property supportTxt sub text of item
 * @property rightBtnTxt text on right button
 * @property avatarData avatar drawable image data in left side
 * @property reactionData reaction drawable image data in right side
 * @property feedbackData feedback drawable image data in right side
 * @property audioIconID audio icon resource ID for display
 * @property videoIconID video icon resource ID for display
 * @property isRightBtnEnabled right button enable state
 * @property statusIcons status icon image data
 * @property onRightBtnClicked right button clicked
 */
data class PListItemDisplayData(
    val userName: String = "",
    val supportTxt: String? = null,
    val rightBtnTxt: String? = null,
    val avatarData: ImageData? = null,
    val reactionData: ImageData? = null,
    val feedbackData: ImageData? = null,
    val audioIconID: Int? = null,
    val videoIconID: Int? = null,
    val isRightBtnEnabled: Boolean = false,
    val statusIcons: List<ImageData> = listOf(),
    val onRightBtnClicked: () -> Unit = {},
)
