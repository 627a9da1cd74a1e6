/*
 * Snapshot the top bar page draws from: a title id, optional icon, start and end items and meeting
 * info; the defaults describe an empty bar.
 */
package us.zoom.component.businessline.meeting.feature.bar.top.ui

import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmMeetingInfoData
import us.zoom.component.businessline.meeting.feature.bar.top.data.ZmTopbarItem

data class TopbarItemState (
    val title: Int = 0,
    val titleIconId: Int? = null,
    val startItems: List<ZmTopbarItem> = arrayListOf(),
    val endItems: List<ZmTopbarItem> = arrayListOf(),
    val meetingInfoData: ZmMeetingInfoData? = null,
)
