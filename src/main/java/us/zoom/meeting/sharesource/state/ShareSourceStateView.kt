/*
 * Read-only observable side of the share-source state, offering StateFlow for coroutine collectors
 * and LiveData for lifecycle-aware observers; docInfo is the displayed share narrowed to an
 * application share, or null otherwise.
 */
package us.zoom.meeting.sharesource.state

import androidx.lifecycle.LiveData
import kotlinx.coroutines.flow.StateFlow
import us.zoom.meeting.sharesource.data.ShareSourceData
import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.meeting.sharesource.data.ShareTypeParcel

interface ShareSourceStateView {
    val shareInfo: StateFlow<ShareTypeParcel?>
    val shareList: StateFlow<ShareSubscriptionList?>
    val displayedInfo: StateFlow<ShareTypeParcel?>
    val displayedInfoLiveData: LiveData<ShareTypeParcel?>
    val docInfo: LiveData<ShareSourceData.ApplicationShare?>
}
