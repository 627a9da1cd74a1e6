/*
 * Describes one pre-create option: a title, the selected radio as a ZmPreCreateRadioEnum value,
 * and descriptions for two radios or, optionally, a third.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmPreCreateRadioEnum

/**
 * thirdRadioDescription is nullable and hasThreeRadio defaults to false, so a two-radio option
 * needs neither; onClick receives a ZmPreCreateRadioEnum value and does nothing unless supplied.
 */
data class ZmPreCreateOptionItem(
    val optionTitle: String = "",
    val selectIndex: ZmPreCreateRadioEnum,
    val firstRadioDescription: String = "",
    val secondRadioDescription: String = "",
    val thirdRadioDescription: String? = null,
    val hasThreeRadio: Boolean = false,
    val onClick: (ZmPreCreateRadioEnum) -> Unit = {}
)
