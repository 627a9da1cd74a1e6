/*
 * Wraps a label resource, an optional icon and a click callback as a PListItem; isVisible mirrors
 * closeAfterClick (true by default), and position carries the label's string resource id.
 */
package us.zoom.component.businessline.meeting.feature.plist

import us.zoom.component.features.plist.api.PListItem

class ZmPListMenuItem(
    private val nameID: Int,
    private val iconID: Int? = null,
    private val closeAfterClick: Boolean = true,
    private val onClick: () -> Unit = {},
) : PListItem {
    companion object {
        private const val TAG = "ZmPListMenuItem"
    }

    override val isVisible: Boolean = closeAfterClick
    override val position: Int = nameID
    override val iconResId: Int? = iconID
    override val clickAction: () -> Unit = onClick
}
