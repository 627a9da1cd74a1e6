/*
 * When invoked, reloads the captured room's user paging data, converting the Long room id to Int.
 */
package us.zoom.component.businessline.meeting.feature.multiinst.createbo.controller

internal class OnBoRoomUserAddedAction(
    private val controller: ZmCreateBOPageController,
    private val roomId: Long
) : () -> Unit {
    override fun invoke() {
        controller.getRoomUsersPagingData(roomId.toInt())
    }
}
