/*
 * Gives top-level access to the shared ZmShareCommonMgr held in the meeting DI container.
 */
package us.zoom.component.businessline.meeting.feature.scene.sharecommon

import us.zoom.component.businessline.meeting.ZmMeetingManager

fun getShareCommonMgr(): ZmShareCommonMgr {
    return ZmMeetingManager.diContainer.getDependencyContainer().shareCommonMgr
}
