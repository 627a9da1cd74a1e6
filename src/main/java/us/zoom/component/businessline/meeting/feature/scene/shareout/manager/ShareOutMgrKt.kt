/*
 * Fetches the ZmShareOutMgr from the meeting dependency container on every call, without caching
 * it.
 */
package us.zoom.component.businessline.meeting.feature.scene.shareout.manager

import us.zoom.component.businessline.meeting.ZmMeetingManager

fun getShareOutMgr(): ZmShareOutMgr = ZmMeetingManager.diContainer.getDependencyContainer().shareOutMgr
