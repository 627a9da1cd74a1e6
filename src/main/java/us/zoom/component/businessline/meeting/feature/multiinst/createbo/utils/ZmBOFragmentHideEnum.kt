/*
 * Defines three visibility states, with DEFAULT at ordinal zero.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils

enum class ZmBOFragmentHideEnum {
    DEFAULT,
    HIDE,
    SHOW
}
