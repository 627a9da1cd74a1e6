/*
 * Defines three ordered radio choices, with FIRST at ordinal zero.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

enum class ZmPreCreateRadioEnum {
    FIRST,
    SECOND,
    THIRD,
}
