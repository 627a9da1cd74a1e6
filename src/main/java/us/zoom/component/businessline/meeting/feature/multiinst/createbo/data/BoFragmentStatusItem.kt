/*
 * Immutable set of display flags for a fragment: by default only the title is shown, the
 * not-started text is hidden, the fragment is not dismissed and the hide mode is DEFAULT.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.data

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.utils.ZmBOFragmentHideEnum

data class BoFragmentStatusItem(
    val showFragmentTitle: Boolean = true,
    val showNotStartedTxt: Boolean = false,
    val dismissFragment: Boolean = false,
    val hideFragment: ZmBOFragmentHideEnum = ZmBOFragmentHideEnum.DEFAULT
) {
    /**
     * Overridden so the output starts with ZmBoFragmentStatusItem rather than the class name,
     * while listing the same four fields.
     */
    override fun toString(): String =
        "ZmBoFragmentStatusItem(showFragmentTitle=$showFragmentTitle, showNotStartedTxt=$showNotStartedTxt, " +
            "dismissFragment=$dismissFragment, hideFragment=$hideFragment)"
}
