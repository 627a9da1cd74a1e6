/*
 * Keeps the list of video streams to show in a paged video strip, plus the current page index and
 * page count, and exposes all three as StateFlows. start() builds the stream list from the current
 * conference instance and then subscribes to video-order updates, while stop() removes that
 * subscription. On each update, checkSelfInfo decides whether to use it, and rebuildRenderUnits
 * asks the UI manager for video users, applies the optional userFilter and maps each user to a
 * VideoStreamID. The click handlers move the page index by one, and setPageCount pulls it down
 * when the count shrinks.
 */
package us.zoom.component.businessline.meeting.feature.common.video

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import us.zoom.component.businessline.meeting.render.VideoStreamID
import us.zoom.component.sdk.meetingsdk.api.MeetingSdkComponents
import us.zoom.component.sdk.meetingsdk.api.meeting.ConfInstInfo
import us.zoom.component.sdk.meetingsdk.api.sink.universalui.UniversalUiVideoOrderSink
import us.zoom.component.sdk.meetingsdk.api.user.UserInfo
import us.zoom.core.helper.Logger2

class StripeVideoCtrl(
    private val sdk: MeetingSdkComponents,
    private val userFilter: ((List<UserInfo>) -> List<UserInfo>)? = null,
) {
    companion object {

        private const val TAG = "ZmStripeVideoCtrl"

    }

    private val mutablePageIndex: MutableStateFlow<Int> = MutableStateFlow(0)
    val pageIndex: StateFlow<Int> = mutablePageIndex

    private val mutablePageCount: MutableStateFlow<Int> = MutableStateFlow(1)
    val pageCount: StateFlow<Int> = mutablePageCount

    private val mutableRenderUnits: MutableStateFlow<List<VideoStreamID>> = MutableStateFlow(emptyList())
    val renderUnits: StateFlow<List<VideoStreamID>> = mutableRenderUnits

    fun onClickNextPage() {
        val currentIndex = pageIndex.value
        // Moves forward only while a later page exists; with pageCount 3 and index 2, nothing
        // changes.
        if (currentIndex < pageCount.value - 1) {
            Logger2.log(TAG, "onClickNextPage called, $currentIndex-->${currentIndex + 1}")
            mutablePageIndex.value = currentIndex + 1
        }
    }

    fun onClickPrevPage() {
        val currentIndex = pageIndex.value
        // Stops at the first page, so index 0 stays 0.
        if (currentIndex > 0) {
            Logger2.log(TAG, "onClickPrevPage called, $currentIndex-->${currentIndex - 1}")
            mutablePageIndex.value = currentIndex - 1
        }
    }

    fun start() {
        // Builds the list once before subscribing, so renderUnits is filled before any video-order
        // update arrives.
        rebuildRenderUnits(sdk.getSdkContainer().meeting.getCurrentConfInstInfo())
        sdk.getContainerApi().universalUiListObservable.observe(videoOrderListener)
    }

    fun stop() {
        sdk.getContainerApi().universalUiListObservable.unobserve(videoOrderListener)
    }

    /**
     * The listener is held in a field so that observe and unobserve get the same instance.
     */
    private val videoOrderListener = object : UniversalUiVideoOrderSink {

        override fun OnVideoOrderUpdated(confInstInfo: ConfInstInfo) {
            if (checkSelfInfo(confInstInfo)) {
                rebuildRenderUnits(confInstInfo)
            }
        }

    }

    private fun checkSelfInfo(confInstInfo: ConfInstInfo): Boolean {
        val selfConfInstInfo = sdk.getSdkContainer().meeting.newConfInstInfo(9, 65535)
        // Updates for any other conference instance are ignored; renderUnits are rebuilt only when
        // the updated instance equals the one returned by newConfInstInfo(9, 65535).
        return selfConfInstInfo == confInstInfo
    }

    private fun rebuildRenderUnits(targetInstInfo: ConfInstInfo) {
        val videoUsers = sdk.getSdkContainer().uiManagement.getUiManager()
            .getVideoUsers(targetInstInfo, true)
            .let {
                // When no filter is given, the user list is kept unchanged.
                userFilter?.invoke(it) ?: it
            }
            .map {
                VideoStreamID(it.confInstInfo, it.userID)
            }
        // The whole list is replaced; a StateFlow emits only when the new list differs from the
        // old one.
        mutableRenderUnits.value = videoUsers
    }

    fun setPageCount(pageCount: Int) {
        Logger2.log(TAG, "onStripePageCountChanged called, pageCount=$pageCount")
        mutablePageCount.value = pageCount
        val currentIndex = pageIndex.value
        val lastPageIndex = pageCount - 1
        // The index is only clamped downward: shrinking from 4 pages to 2 at index 3 gives index
        // 1, and growing the count leaves the index where it is.
        if (currentIndex > lastPageIndex) {
            mutablePageIndex.value = lastPageIndex
        }
    }

}
