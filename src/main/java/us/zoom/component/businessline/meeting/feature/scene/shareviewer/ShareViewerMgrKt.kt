/*
 * Fetches the ZmShareViewerMgr from the meeting dependency container on every call, without
 * caching it.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareviewer

import us.zoom.component.businessline.meeting.ZmMeetingManager

fun getShareViewerMgr(): ZmShareViewerMgr = ZmMeetingManager.diContainer.getDependencyContainer().shareViewerMgr
