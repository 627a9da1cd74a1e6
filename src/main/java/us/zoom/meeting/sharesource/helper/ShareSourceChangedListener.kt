package us.zoom.meeting.sharesource.helper

import us.zoom.meeting.sharesource.data.ShareSubscriptionList
import us.zoom.meeting.sharesource.data.ShareTypeParcel

/**
 * Provides listening to changes in the share source.
 */
interface ShareSourceChangedListener {

    /**
     * Triggered when the share source list changes.
     */
    fun onShareSourceListChanged(newList: ShareSubscriptionList?) {}
    /**
     * Triggered when highest share source priority changes.
     */
    fun onHighestPriorityChanged(newInfo: ShareTypeParcel?) {}
    /**
     * Triggered when the selected share source is no longer valid and a new one should be selected.
     */
    fun onAutoSelected(highestPriorityShareSource: ShareTypeParcel?) {}
    /**
     * Triggered when it is necessary to automatically switch the share source.
     */
    fun onRequiredAutoChanged(newInfo: ShareTypeParcel?) {}
}
