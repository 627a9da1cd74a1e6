/*
 * Click handler for a user's move-to button: it logs the click, then passes the user it was built
 * with to the callback.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.ui

import us.zoom.component.businessline.meeting.feature.multiinst.createbo.data.ZmRoomUserItem
import us.zoom.core.helper.Logger2

internal class RoomLabelRowMoveToAction(
    private val onClickMoveTo: (ZmRoomUserItem) -> Unit,
    private val item: ZmRoomUserItem
) : () -> Unit {

    override fun invoke() {
        Logger2.log("ZmRoomUserItem", ",onClickReAssign")
        onClickMoveTo(item)
    }
}
