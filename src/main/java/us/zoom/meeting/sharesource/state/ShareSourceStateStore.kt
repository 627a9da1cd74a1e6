/*
 * Write side of the share-source state: each setter replaces its value wholesale and accepts null.
 * The two properties read current snapshots, and the match check tests an instance type and source
 * id against the displayed share.
 */
package us.zoom.meeting.sharesource.state

import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.meeting.sharesource.data.ShareTypeParcel

interface ShareSourceStateStore {
    fun setShareList(list: ShareSubscriptionList?)
    fun setShareInfo(info: ShareTypeParcel?)
    fun setDisplayedInfo(info: ShareTypeParcel?)
    fun isMatchedWithDisplayedNormalShareSubscriptionInfo(confInstType: Int, shareSourceId: Long): Boolean

    val displayedShareInfo: ShareTypeParcel?
    val currentShareList: ShareSubscriptionList?
}
